package unnamed;

import java.io.Serializable;

/**
 * OAuth consumer, known by its key and secret. Subclasses wrap the requests of one HTTP library
 * as ResourceSource.
 */
public abstract class AbstractRequestConsumer implements Serializable {
    private static final long serialVersionUID = 1;

    private final String consumerKey;
    private final String consumerSecret;

    protected AbstractRequestConsumer(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    protected abstract ResourceSource wrapRequest(Object request);
}
