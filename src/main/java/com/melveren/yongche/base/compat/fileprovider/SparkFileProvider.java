/*
 * Empty FileProvider subclass marked with KeepClass, which can be declared as its own provider.
 */
package com.melveren.yongche.base.compat.fileprovider;

import android.support.v4.content.FileProvider;

import com.melveren.yongche.base.proguard.KeepClass;

@KeepClass
public class SparkFileProvider extends FileProvider {
}
