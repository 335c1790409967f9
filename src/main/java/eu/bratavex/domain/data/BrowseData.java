/*
 * Result of SearchService.browse: the values found for one field.
 */
package eu.bratavex.domain.data;

import java.util.List;

public class BrowseData {

	private List<String> values;

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}
}
