/*
 * Checks SkyDrive credentials by building a SkyDriveClient with the stored login and password in
 * the background, then shows the result in a cancelable dialog. doInBackground maps each expected
 * failure type to a localized message and returns it, or returns null when the client is built
 * without error; onPostExecute shows "connection established" for null.
 */
package com.gallevia.mobilenoter.ui.screens.settings;

import android.app.AlertDialog;
import android.content.Context;

import com.gallevia.mobilenoter.direct.R;

import java.io.IOException;
import java.net.UnknownHostException;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.AuthenticationException;
import unnamed.CredentialStore;
import unnamed.DialogTask;
import unnamed.HttpStatusException;
import unnamed.LoginException;
import unnamed.SkyDriveClient;
import unnamed.SkyDriveException;

/**
 * Tries to connect to SkyDrive in order to determine is given credentials are valid.
 * 
 */
final class SkyDriveConnectionTask extends DialogTask
{
	private final Context context;
	private final CredentialStore credentials;

	protected SkyDriveConnectionTask(Context context, CredentialStore credentials)
	{
		super(context, R.string.sync_skydrive_connecting_to);

		this.context = context;
		this.credentials = credentials;

		if (context == null)
		{
			throw new IllegalArgumentException("'context' must be non-null reference");
		}

		if (credentials == null)
		{
			throw new IllegalArgumentException("'settings' must be non-null reference");
		}
	}

	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);

		// Null means the client was created without any of the caught exceptions.
		String msg = (result == null) ? this.context.getString(R.string.sync_connection_established) : (String) result;

		new AlertDialog.Builder(this.context).setMessage(msg).setTitle(R.string.sync_connection_result).setCancelable(true).create().show();
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		String msg = null;

		try
		{
			// Building the client performs the whole check; the instance is not kept.
			new SkyDriveClient(this.credentials.getLogin(CredentialStore.CloudService.SKYDRIVE), this.credentials.getPassword(CredentialStore.CloudService.SKYDRIVE), false);
		}
		catch (AuthenticationException ex)
		{
			// A rejected login gets a fixed message and, unlike the other cases, no stack trace.
			msg = this.context.getString(R.string.screen_directories_skydrive_authorization_error);
		}
		catch (UnknownHostException ex)
		{
			ex.printStackTrace();
			msg = this.context.getString(R.string.sync_error_skydrive_unexpected_io_unknown_host);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			msg = this.context.getString(R.string.sync_error_skydrive_unexpected_io) + ": " + ex.getMessage();
		}
		catch (HttpStatusException ex)
		{
			// For example, status 404 with reason "Not Found" gives "404: Not Found", which is
			// appended after the server-error text.
			String statusMsg = ex.getStatusCode() + ": " + ex.getReason();

			ex.printStackTrace();
			System.err.println(statusMsg);

			msg = this.context.getString(R.string.sync_error_skydrive_server_reported_error) + ": " + statusMsg;
		}
		catch (XmlPullParserException ex)
		{
			ex.printStackTrace();
			msg = this.context.getString(R.string.sync_error_skydrive_bad_xml);
		}
		catch (SkyDriveException ex)
		{
			ex.printStackTrace();
			// The exception message fills the protocol-violation format string.
			msg = String.format(this.context.getString(R.string.sync_error_skydrive_protocol_violation), ex.getMessage());
		}
		catch (LoginException ex)
		{
			ex.printStackTrace();
			msg = this.context.getString(R.string.sync_error_skydrive_ssl_exception) + ": " + ex.getMessage();
		}

		return msg;
	}
}
