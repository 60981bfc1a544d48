/*
 * Defines an activity that adds nothing of its own and takes all behavior from Capacitor's
 * BridgeActivity.
 */
package com.telsatia.africa;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
