package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

/**
 * Frequency of an ActivityNum. No caller reads into it yet; it only carries the JSON through.
 */
public class Frequency implements Serializable {

	private static final long serialVersionUID = 1L;

}
