/*
 * Response carrying one flag for whether an order's time may be changed.
 */
package com.ixmerex.student.model;

public class ChangeOrderTimeResponse extends BaseResponse {
	private boolean isCanChangeTime;

	public boolean isCanChangeTime() {
		return isCanChangeTime;
	}

	public void setCanChangeTime(boolean canChangeTime) {
		isCanChangeTime = canChangeTime;
	}

	@Override
	public String toString() {
		// The flag's text runs straight into the parent's text with no separator.
		return "isCanChangeTime=" + isCanChangeTime + super.toString();
	}
}
