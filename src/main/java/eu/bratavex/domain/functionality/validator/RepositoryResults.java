/*
 * Holds one validation's record for ValidatorService: identity fields naming the run, the
 * repository, its set and the user, plus one slot for each of the three result kinds.
 * storeValidation takes it whole, and searchValidationsByExample returns such records filtered by
 * the same repository URL, set and user.
 */
package eu.bratavex.domain.functionality.validator;

/**
 * The results of validating one set of a repository, with the process that ran it.
 */
public class RepositoryResults {

	private String id;
	/**
	 * Names the RunningProcess that produced this record, the id ValidatorService's process calls
	 * use.
	 */
	private String processId;
	private String repositoryUrl;
	private String set;
	private String userId;
	/**
	 * The three result slots match the three by-id getters, getContentValidationById,
	 * getOAIValidationById and getDRIVEROAIValidationById; a slot with no value stays null.
	 */
	private ContentResults contentResults;
	private OAIResults oaiResults;
	private OAIDRIVERResults driverOaiResults;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getRepositoryUrl() {
		return repositoryUrl;
	}

	public void setRepositoryUrl(String repositoryUrl) {
		this.repositoryUrl = repositoryUrl;
	}

	public String getSet() {
		return set;
	}

	public void setSet(String set) {
		this.set = set;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public ContentResults getContentResults() {
		return contentResults;
	}

	public void setContentResults(ContentResults contentResults) {
		this.contentResults = contentResults;
	}

	public OAIResults getOaiResults() {
		return oaiResults;
	}

	public void setOaiResults(OAIResults oaiResults) {
		this.oaiResults = oaiResults;
	}

	public OAIDRIVERResults getDriverOaiResults() {
		return driverOaiResults;
	}

	public void setDriverOaiResults(OAIDRIVERResults driverOaiResults) {
		this.driverOaiResults = driverOaiResults;
	}
}
