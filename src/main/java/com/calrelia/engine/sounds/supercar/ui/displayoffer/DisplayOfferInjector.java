/*
 * Static setters that store a SharedPreferences editor, a ConfigApi, a Resources object and a
 * SharedPreferences instance into the matching fields of a given DisplayOffer, so these
 * dependencies can be supplied from outside the activity.
 */
package com.calrelia.engine.sounds.supercar.ui.displayoffer;

import android.content.SharedPreferences;
import android.content.res.Resources;

import api.ConfigApi;

public final class DisplayOfferInjector {
	public static void setEditor(DisplayOffer instance, SharedPreferences.Editor editor) {
		instance.preferencesEditor = editor;
	}

	public static void setConfigApi(DisplayOffer instance, ConfigApi configApi) {
		instance.configApi = configApi;
	}

	public static void setResources(DisplayOffer instance, Resources resources) {
		instance.resources = resources;
	}

	public static void setPreferences(DisplayOffer instance, SharedPreferences preferences) {
		instance.preferences = preferences;
	}
}
