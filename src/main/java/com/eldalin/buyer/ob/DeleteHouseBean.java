/*
 * A reply with no fields beyond the inherited code, read through getCode.
 */
package com.eldalin.buyer.ob;

public class DeleteHouseBean extends BaseBean {
}
