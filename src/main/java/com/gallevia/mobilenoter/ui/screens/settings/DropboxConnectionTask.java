/*
 * Checks Dropbox credentials by building a DropboxExplorer with the stored login and password on a
 * background thread, then shows the outcome in a cancelable dialog. doInBackground returns null on
 * success or a message string on failure, and onPostExecute turns null into the "connection
 * established" text.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

import android.app.AlertDialog;
import android.content.Context;

import com.gallevia.mobilenoter.direct.R;

import unnamed.CredentialStore;
import unnamed.DialogTask;
import unnamed.DropboxException;
import unnamed.DropboxExplorer;

/**
 * Implements task that tries to connect to Dropbox with given credentials and reports back if the attempt has succeeded.
 * 
 */
final class DropboxConnectionTask extends DialogTask
{
	private final Context context;
	private final CredentialStore credentials;

	protected DropboxConnectionTask(Context context, CredentialStore credentials)
	{
		super(context, R.string.sync_dropbox_connecting_to);

		this.context = context;
		this.credentials = credentials;

		if (credentials == null)
		{
			throw new IllegalArgumentException("'settings' must be non-null reference");
		}
	}

	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);

		String msg = (result == null) ? this.context.getString(R.string.sync_connection_established) : (String) result;

		new AlertDialog.Builder(this.context).setMessage(msg).setTitle(R.string.sync_connection_result).setCancelable(true).create().show();
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		String msg = null;

		try
		{
			// Constructing the explorer is the whole connection test; the instance is not kept.
			new DropboxExplorer(this.context, this.credentials.getLogin(CredentialStore.CloudService.DROPBOX), this.credentials.getPassword(CredentialStore.CloudService.DROPBOX));
		}
		catch (DropboxException ex)
		{
			msg = ex.getUserMessage(this.context);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			msg = String.format(this.context.getString(R.string.sync_dropbox_failed_to_connect), e.getClass().getSimpleName(), e.getMessage());
		}

		return msg;
	}
}
