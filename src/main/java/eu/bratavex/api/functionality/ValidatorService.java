/*
 * Runs and records repository validations for users. Rule lists describe the checks, addProcess
 * and stopProcess control running processes, and each process leaves RepositoryResults that can be
 * stored, searched by repository URL, set, date range, user and type, or read back by id as
 * content, OAI or DRIVER OAI results. The getRunning methods read a process's results while it
 * still runs, and start, isStarted, getStatus and getNumberOfThreads cover the service itself.
 */
package eu.bratavex.api.functionality;

import eu.bratavex.api.DriverService;
import eu.bratavex.domain.functionality.validator.ContentResults;
import eu.bratavex.domain.functionality.validator.OAIDRIVERResults;
import eu.bratavex.domain.functionality.validator.OAIDriverValidationRule;
import eu.bratavex.domain.functionality.validator.OAIResults;
import eu.bratavex.domain.functionality.validator.RepositoryResults;
import eu.bratavex.domain.functionality.validator.RepositoryResultsDescription;
import eu.bratavex.domain.functionality.validator.RunningProcess;
import eu.bratavex.domain.functionality.validator.ValidationRule;
import eu.bratavex.domain.functionality.validator.ValidatorResults;
import eu.bratavex.domain.functionality.validator.ValidatorServiceStatus;

import java.util.Date;
import java.util.List;

public interface ValidatorService extends DriverService {

	List<String> getRepositorySets(String repositoryUrl);

	List<String> getRepositoryNames(String type, String userId);

	List<ValidationRule> getContentValidationRules();

	List<OAIDriverValidationRule> getDRIVEROAIRules();

	List<String> getValidatedSetsForRepository(String repositoryURL, String userId);

	/**
	 * Returns full RepositoryResults, while searchRepositoryResults takes the same filters and
	 * returns only descriptions.
	 */
	List<RepositoryResults> searchValidationsByExample(String repositoryURL, String set, Date beforeDate, Date afterDate, String userId, String type);

	ContentResults getContentValidationById(String id);

	OAIResults getOAIValidationById(String id);

	OAIDRIVERResults getDRIVEROAIValidationById(String id);

	void storeValidation(RepositoryResults repositoryResults);

	List<RunningProcess> getRunningProcesses(String userId);

	List<RunningProcess> getUserProcesses(String userId);

	String addProcess(RunningProcess process);

	/**
	 * The only method here that declares a checked exception.
	 */
	void stopProcess(String processId) throws ValidatorServiceException;

	List<String> listActiveServices(String userId);

	List<ValidatorResults> getRunningResultsFor(String userId);

	ValidatorResults getRunningValidationResult(String processID);

	/**
	 * indexOfRepositoryResult picks one repository result of the running process; the OAI and
	 * DRIVER OAI variants below take it the same way.
	 */
	ContentResults getRunningContentResult(String processID, int indexOfRepositoryResult);

	OAIResults getRunningOAIResult(String processID, int indexOfRepositoryResult);

	OAIDRIVERResults getRunningDRIVEROAIResult(String processID, int indexOfRepositoryResult);

	List<RepositoryResultsDescription> searchRepositoryResults(String repositoryURL, String set, Date beforeDate, Date afterDate, String userId, String type);

	int getNumberOfThreads();

	boolean isStarted();

	void start();

	ValidatorServiceStatus getStatus();

	List<RepositoryResultsDescription> searchRepositoryResultsByProcId(String procId);
}
