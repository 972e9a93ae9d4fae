// Plain stand-in for Google Sign-In (sign-in is not rebuilt here): nobody is signed in with it.
package com.google.android.gms.common.api;

public class Status {
}
