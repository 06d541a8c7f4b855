/*
 * Lifecycle and control contract implemented by expansion file downloaders.
 */
package com.ralrovan.nuogameentry.ExpansionDownloader;

public interface ExpansionDownloader
{
    public void Finish();

    public void BeginDownload();

    public void onResume();

    public void onPause();

    public void onStop();
}
