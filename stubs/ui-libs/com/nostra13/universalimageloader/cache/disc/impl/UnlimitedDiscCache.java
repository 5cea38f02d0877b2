// Stand-in for Universal Image Loader's older UnlimitedDiscCache name, written for this project from its callers.
package com.nostra13.universalimageloader.cache.disc.impl;

import java.io.File;

/** The unlimited disk cache of UIL 1.9.5 under the name the app uses. */
public class UnlimitedDiscCache extends UnlimitedDiskCache {
    public UnlimitedDiscCache(File cacheDir) { super(cacheDir); }
}
