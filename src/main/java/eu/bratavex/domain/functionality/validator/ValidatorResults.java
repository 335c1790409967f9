/*
 * Holds one process's results so far: getRunningValidationResult returns one by process id, and
 * getRunningResultsFor returns those of a user.
 */
package eu.bratavex.domain.functionality.validator;

import java.util.List;

/**
 * The results a running process has so far.
 */
public class ValidatorResults {

	private String id;
	/**
	 * The per-repository records of the process, each a RepositoryResults.
	 */
	private List<RepositoryResults> repositoryResults;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<RepositoryResults> getRepositoryResults() {
		return repositoryResults;
	}

	public void setRepositoryResults(List<RepositoryResults> repositoryResults) {
		this.repositoryResults = repositoryResults;
	}
}
