/*
 * Final exception that forwards a response and an entry to its parent constructor.
 */
package unnamed;

public final class DropboxEntryException extends DropboxException {
	public DropboxEntryException(DropboxClient.Response client,  DropboxEntry entry) {
		super(client, entry);
	}
}
