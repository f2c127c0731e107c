package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages keep insertion order. getPages returns the live list, so additions through it skip the
 * null check below.
 */
public final class Section extends ObjectMetadata {
	private final ArrayList<Page2> pages = new ArrayList<Page2>();
	/**
	 * The encrypted key of a protected section (its key description's encryptedKeyValue), null for
	 * a section that is not known to be protected: a password prompt then asks for a full sync.
	 */
	private String encryptionKey;
	
	public Section() {
		super();
	}
	
	private Section(final String a_displayName) {
		this();
		this.setTitle( a_displayName );
	}

	public final ArrayList<Page2> getPages() {
		return pages;
	}
	
	public final String getEncryptionKey() {
		return encryptionKey;
	}
	
	public final void setEncryptionKey(final String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}
	
	public final int getPageCount() {
		return this.pages.size();
	}
	
	/**
	 * Rejects null, so pages added through this class never hold null.
	 */
	public final void addPage(final Page2 a_page) {
		if(a_page == null) {
			throw new IllegalArgumentException( "page is null" );
		}
		
		this.pages.add( a_page );
	}
	
	private void insertPage(final int a_index, final Page2 a_page) {
		if(a_page == null) {
			throw new IllegalArgumentException( "page is null" );
		}
		
		this.pages.add( a_index, a_page );
	}
	
	private Page2 getPage(final int a_index) {
		return pages.get( a_index );
	}
}
