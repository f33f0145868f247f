/*
 * Serializable record of one stored message, holding a sender, a recipient, the text, an integer
 * status, two Long times and an identifier.
 */
package client;

import java.io.Serializable;

public class OfflineMessage implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable as long as the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String tos;

	private String froms;

	private String message;

	private Integer status;
	
	private Long toTimes;
	
	private Long receiveTimes;
	
	private String identifier;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTos() {
		return tos;
	}

	public void setTos(String tos) {
		// String setters trim surrounding whitespace and pass null through unchanged, so " a " is
		// stored as "a" and null stays null.
		this.tos = tos == null ? null : tos.trim();
	}

	public String getFroms() {
		return froms;
	}

	public void setFroms(String froms) {
		this.froms = froms == null ? null : froms.trim();
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message == null ? null : message.trim();
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getToTimes() {
		return toTimes;
	}

	public void setToTimes(Long toTimes) {
		this.toTimes = toTimes;
	}

	public Long getReceiveTimes() {
		return receiveTimes;
	}

	public void setReceiveTimes(Long receiveTimes) {
		this.receiveTimes = receiveTimes;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier == null ? null : identifier.trim();
	}
}
