/*
 * Builds the settings screen: preference items are loaded from resources, a store-specific entry
 * is removed, and a row of Cancel and Apply buttons is added beneath the list. onCreate fills the
 * preference hierarchy first, loading an app-supplied "preferences" XML when one exists and then
 * the shared nuo_preferences set, and onCreateView then wraps the framework's view. Both buttons
 * close the screen by popping the back stack entry named "preferences", so the fragment has to be
 * added under that name. Apply also asks the hosting NuoActivityGame to recreate itself.
 */
package com.ralrovan.nuogameentry;

import android.app.FragmentManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class NuoPreferenceFragment extends PreferenceFragment
{
	/**
	 * A zero id is skipped. Otherwise the XML is inflated into the hierarchy, and with readAgain
	 * set to false each default is written to shared preferences only the first time that resource
	 * is applied, so saved values are kept.
	 */
	private void setupPreferences(int preference_resource_id)
	{
		if(preference_resource_id == 0)
			return;
			
		addPreferencesFromResource(preference_resource_id);
		PreferenceManager.setDefaultValues(getActivity(), preference_resource_id, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(NuoActivityResources.hasIdentifier("preferences", "xml"))
		{
			int pref_resource_id = NuoActivityResources.getIdentifier("preferences", "xml");
			setupPreferences(pref_resource_id);
		}
			
		// This is loaded after the app-specific file, so its items are appended after the app's
		// own items.
		setupPreferences(R.xml.nuo_preferences);

		//Hide google play games config option unless we are targetting google play
		if(NuoApplication.Configuration().STOREFRONT != NuoBuildConfiguration.Storefront.GOOGLE)
		{
			removeGooglePlayGamesPreference();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The cast relies on the framework returning a LinearLayout root, and the button row is
		// added as its last child, below the list.
		LinearLayout preference_layout = (LinearLayout)super.onCreateView(inflater, container, savedInstanceState);
		preference_layout.setBackgroundColor(getResources().getColor(android.R.color.black));

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		LinearLayout button_layout = new LinearLayout(getActivity());
		button_layout.setOrientation(LinearLayout.HORIZONTAL);
		
		Button cancel_button = new Button(getActivity().getApplicationContext());
		cancel_button.setText(R.string.settings_button_cancel);
		// Each button takes half the display width in pixels, so the two fill the row, for example
		// 540 px each on a 1080 px wide screen.
		cancel_button.setWidth(width / 2);

		button_layout.addView(cancel_button);
		cancel_button.setOnClickListener
		(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The inclusive pop removes the "preferences" entry and everything above it,
				// closing the screen without the recreate that Apply performs.
				getFragmentManager().popBackStack("preferences", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		});

		Button apply_button = new Button(getActivity().getApplicationContext());
		apply_button.setText(R.string.settings_button_apply);
		apply_button.setWidth(width / 2);

		button_layout.addView(apply_button);
		apply_button.setOnClickListener
		(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				getFragmentManager().popBackStack("preferences", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				//Ask the Activity to update any changed preferences and re-create the Activity
				((NuoActivityGame)getActivity()).postRecreate();
			}
		});

		preference_layout.addView(button_layout);

		return preference_layout;
	}

	/**
	 * Does nothing when either key is absent from the loaded hierarchy.
	 */
	public void removeGooglePlayGamesPreference()
	{
        PreferenceCategory gameCat = (PreferenceCategory)findPreference("general_category");
        CheckBoxPreference gpg = (CheckBoxPreference)findPreference("google_play");
        if(gameCat != null && gpg != null)
        {
            gameCat.removePreference(gpg);
        }
    }
}
