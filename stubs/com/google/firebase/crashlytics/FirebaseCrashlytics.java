// Stand-in for the crash reporter: it only has to exist as a component; nothing is reported.
package com.google.firebase.crashlytics;

/**
 * No methods, unlike Firebase's Crashlytics class.
 */
public class FirebaseCrashlytics {
}
