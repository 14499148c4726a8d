/*
 * Transform settings for loading annotations (rotation angle, X and Y scale and offset),
 * defaulting to the identity: angle 0, scale 1 and offset (0,0).
 */
package belvira.annotations.engine;

import belvira.LeadPointD;

public class AnnOnLoadData {

	private double rotateAngle = 0;
	private double scaleX = 1;
	private double scaleY = 1;
	private LeadPointD offset = new LeadPointD(0, 0);

	public LeadPointD getOffset() {
		return offset;
	}

	public double getRotateAngle() {
		return rotateAngle;
	}

	public double getScaleX() {
		return scaleX;
	}

	public double getScaleY() {
		return scaleY;
	}

	public void setOffset(LeadPointD offset) {
		this.offset = offset;
	}

	public void setRotateAngle(double rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public void setScaleX(double scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(double scaleY) {
		this.scaleY = scaleY;
	}
}
