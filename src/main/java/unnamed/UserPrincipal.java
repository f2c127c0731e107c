/*
 * Holds a user name as an immutable, serializable Principal whose equality, hash and text form all
 * come from that name.
 */
package unnamed;

import java.io.Serializable;
import java.security.Principal;

import org.apache.http.annotation.Immutable;
import org.apache.http.util.LangUtils;

@Immutable
public final class UserPrincipal implements Serializable, Principal {

    private static final long serialVersionUID = -2266305184969850467L;
    private final String name;

    /**
     * Rejects null up front, so getName never returns null and equals and hashCode never see a
     * null name.
     */
    public UserPrincipal(String name) {
        if (name == null) {
            throw new IllegalArgumentException("User name may not be null");
        } else {
            this.name = name;
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        // Seed 17 combined with the name's hash, so equal names give equal hash codes as equals
        // requires.
        return LangUtils.hashCode(17, this.name);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // Two principals are equal only when both are UserPrincipal instances with equal names.
        if(this == obj) {
            result = true;
        } else if(obj instanceof UserPrincipal) {
            UserPrincipal other = (UserPrincipal)obj;
            if(LangUtils.equals(this.name, other.name)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final String toString() {
        // For a name "admin" this gives "[principal: admin]".
        return "[principal: " + this.name + "]";
    }
}
