/*
 * Holds one pharmacy whose name and point come from the JSON keys caption and points. Its distance
 * is not read from JSON and is set by the caller.
 */
package me.garsavio.model.data.nearby;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SogouPharmacy extends JSONableObject implements Comparable<SogouPharmacy> {
	
	@JSONDict(key="caption")
	private String mName;
	
	@JSONDict(key="points")
	private SogouPoint mPoint;
	
	private double mDistance;
	
	public String getName() {
		return mName;
	}
	public void setName(String name) {
		this.mName = name;
	}
	public SogouPoint getPoint() {
		return mPoint;
	}
	public void setPoint(SogouPoint point) {
		this.mPoint = point;
	}
	
	public double getDistance() {
		return mDistance;
	}
	
	public void setDistance(double distance) {
		this.mDistance = distance;
	}
	
	/**
	 * Orders by ascending distance, so sorting puts the nearest first; an unset distance stays
	 * 0.0.
	 */
	@Override
	public int compareTo(SogouPharmacy another) {
		return Double.compare(this.getDistance(), another.getDistance());
	}
}
