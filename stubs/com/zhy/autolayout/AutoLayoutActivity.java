// Stand-in for the AutoLayout library's AutoLayoutActivity (not served by any registry): the app
// only extends it, as an AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * This body is empty; AutoLayout's version replaces inflated layouts with auto-scaling ones.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
