package com.melveren.yongche.base;

/**
 * Base of the message screens. AutoLayout's AutoLayoutActivity, which the name refers to, is here
 * a plain AppCompatActivity, so these screens share BaseActivity's registration with
 * MainAppcation, loading dialog and subscriptions.
 */
public class BaseAutoActivity extends BaseActivity {
}
