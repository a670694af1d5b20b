package com.aldevan.solsavel.incallui.incall.protocol;

/**
 * What the call screen shows about the call on hold (the second call): handed to the view that
 * shows it.
 */
public class SecondaryInfo {
}
