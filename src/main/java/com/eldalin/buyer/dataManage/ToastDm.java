/*
 * Declares an empty class with no fields or methods.
 */
package com.eldalin.buyer.dataManage;

public class ToastDm {
}
