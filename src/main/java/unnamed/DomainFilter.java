/*
 * Wraps another RequestFilter and turns away requests whose host matches the blacklist, either
 * exactly or through a "*."-prefixed parent-domain pattern, unless the host is listed verbatim in
 * the whitelist. Hosts are lower-cased, stripped of one leading dot and converted from Punycode to
 * Unicode before matching, so list entries must use that same form. Accepted requests still need
 * the delegate's approval, and parse and validate pass straight through to it.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.http.client.utils.Punycode;
import org.apache.http.cookie.SetCookie;

public final class DomainFilter implements RequestFilter {
	private final RequestFilter delegate;
    private Set<String> whitelist;
    private Set<String> blacklist;

    @SuppressWarnings("unused")
	private DomainFilter(RequestFilter delegate) {
        this.delegate = delegate;
    }

	/**
	 * Copies the collection, so later changes to the caller's collection have no effect here; a
	 * null argument makes the HashSet constructor throw.
	 */
	public final void setBlacklist(Collection<String> blacklist) {
        this.blacklist = new HashSet<String>(blacklist);
    }

	public final void setWhitelist(Collection<String> whitelist) {
        this.whitelist = new HashSet<String>(whitelist);
    }

    @Override
    public boolean accepts(final RequestTarget httpRequestWrapper, final RequestContext httpContext) {
        String target = httpRequestWrapper.getHost().toLowerCase(Locale.ROOT);
        if (target.startsWith(".")) target = target.substring(1);
        
        target = Punycode.toUnicode(target);
        
        // The whitelist only matches the whole host and has no wildcard lookup; with both lists
        // unset every request goes straight to the delegate.
        if (whitelist != null && whitelist.contains(target)) {
        	// allow
        } else if (blacklist != null) {
        	// block
	        String domainTarget = target;
	        // For "a.b.example.com" the loop checks "a.b.example.com", "*.b.example.com",
	        // "*.example.com" and "*.com", then stops once no dot is left, so bare parents like
	        // "example.com" are never tested.
	        while (true) {
	        	if (blacklist.contains(domainTarget)) return false;
	        	
	        	if (domainTarget.startsWith("*.")) domainTarget = domainTarget.substring(2);
	        	int index = domainTarget.indexOf('.');
	        	if (index == -1) {
	        		break;
	        	}
	        	// replace domain name with wildcard
	        	domainTarget = "*" + domainTarget.substring(index);
	        	if (domainTarget.length() > 0) continue;
	        	else break;
	        }
        }
        
        return delegate.accepts(httpRequestWrapper, httpContext);
    }

    @Override
    public void parse(final SetCookie connection, final String databaseUri) throws InvalidProtocolException {
        delegate.parse(connection, databaseUri);
    }

    @Override
    public void validate(final RequestTarget httpRequestWrapper, final RequestContext httpContext) throws InvalidProtocolException {
        delegate.validate(httpRequestWrapper, httpContext);
    }

	/**
	 * Same host normalisation and list matching as accepts, but a blacklist hit is reported as
	 * true instead of consulting the delegate.
	 */
	@SuppressWarnings("unused")
	private boolean isBlacklisted(RequestTarget httpRequestWrapper) {
        String target = httpRequestWrapper.getHost().toLowerCase(Locale.ROOT);
        if (target.startsWith(".")) target = target.substring(1);
        
        target = Punycode.toUnicode(target);

        if (whitelist != null && whitelist.contains(target)) {
        	// allow
        } else if (blacklist != null) {
        	// block
	        String domainTarget = target;
	        while (true) {
	        	if (blacklist.contains(domainTarget)) return true;
	        	
	        	if (domainTarget.startsWith("*.")) domainTarget = domainTarget.substring(2);
	        	int index = domainTarget.indexOf('.');
	        	if (index == -1) {
	        		break;
	        	}
	        	// replace domain name with wildcard
	        	domainTarget = "*" + domainTarget.substring(index);
	        	if (domainTarget.length() > 0) continue;
	        	else break;
	        }
        }
        
        return false;
	}
}
