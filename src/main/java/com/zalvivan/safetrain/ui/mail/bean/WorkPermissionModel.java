/*
 * Plain mutable holder for a String id, a String unitSn and five int values (face, live, secure,
 * three, video), each read and written through its matching getter and setter with no checks, so
 * unset fields keep Java's defaults of 0 and null.
 */
package com.zalvivan.safetrain.ui.mail.bean;

public class WorkPermissionModel {

	private int face;
	private String id;
	private int live;
	private int secure;
	private int three;
	private String unitSn;
	private int video;

	public int getFace() {
		return face;
	}

	public void setFace(int face) {
		this.face = face;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getLive() {
		return live;
	}

	public void setLive(int live) {
		this.live = live;
	}

	public int getSecure() {
		return secure;
	}

	public void setSecure(int secure) {
		this.secure = secure;
	}

	public int getThree() {
		return three;
	}

	public void setThree(int three) {
		this.three = three;
	}

	public String getUnitSn() {
		return unitSn;
	}

	public void setUnitSn(String unitSn) {
		this.unitSn = unitSn;
	}

	public int getVideo() {
		return video;
	}

	public void setVideo(int video) {
		this.video = video;
	}
}
