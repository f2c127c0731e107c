package unnamed;

@TypeMarker
public final class AllowAllVerifier extends AbstractHostnameVerifier {
	@Override
	public final void verify(String host,  String[] cns,  String[] subjectAlts)
			 {

	}

	public final String toString() {
		return "ALLOW_ALL";
	}
}
