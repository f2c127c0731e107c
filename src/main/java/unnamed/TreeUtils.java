/*
 * countChildren counts the items right after firstSiblingIndex whose revision is greater than that
 * item's, and stops at the first item that is not; revisions 1,2,3,2,1 from index 0 give 3.
 */
package unnamed;

import java.util.ArrayList;

public final class TreeUtils {
	public static int countChildren(ArrayList<ObjectMetadata> items, int firstSiblingIndex) {
		Checks.checkNotNull(items, "'items' is null");
		Checks.checkNotNull(items, "'firstSiblingIndex' is null");
		
		int numberOfChildren = 0;
		
		ObjectMetadata firstSiblingMetadata = items.get(firstSiblingIndex); 
    	for (int idx = firstSiblingIndex + 1; idx < items.size(); ++idx) {
    		ObjectMetadata subsequentMetadata = items.get(idx);
    		if (firstSiblingMetadata.getRevision() < subsequentMetadata.getRevision()) {
    			++numberOfChildren;
    			continue;
    		} else
    			break;
    	}
    	
    	return numberOfChildren;
	}

	private TreeUtils() {
		
	}
}
