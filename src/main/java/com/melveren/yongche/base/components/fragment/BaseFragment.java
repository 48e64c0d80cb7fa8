/*
 * Empty common superclass for fragments that adds nothing to the support Fragment.
 */
package com.melveren.yongche.base.components.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {}
