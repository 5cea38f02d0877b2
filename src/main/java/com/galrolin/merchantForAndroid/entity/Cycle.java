package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

/**
 * Repeat cycle of a MoreDate schedule. No caller reads into it yet; it only carries the JSON through.
 */
public class Cycle implements Serializable {

	private static final long serialVersionUID = 1L;

}
