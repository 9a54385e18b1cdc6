package com.facebook.ads;

/** Stand-in for Meta Audience Network's ad type (the SDK is not served here). */
public interface Ad {
}
