package com.galrolin.merchantForAndroid.entity;

/**
 * A scene as the scene screens load it: the same object as Scense (which the order and
 * reservation code use) plus scene_cost.
 */
public class Scene extends Scense {

	private static final long serialVersionUID = 1L;

	private long scene_cost; // 场次成本

	public long getScene_cost() {
		return scene_cost;
	}

	public void setScene_cost(long scene_cost) {
		this.scene_cost = scene_cost;
	}
}
