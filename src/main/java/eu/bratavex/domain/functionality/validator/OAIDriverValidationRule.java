/*
 * Rule type that ValidatorService.getDRIVEROAIRules lists; it holds only an id.
 */
package eu.bratavex.domain.functionality.validator;

public class OAIDriverValidationRule {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
