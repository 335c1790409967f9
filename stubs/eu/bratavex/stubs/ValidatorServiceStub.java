package eu.bratavex.stubs;

import eu.bratavex.api.DriverServiceException;
import eu.bratavex.api.functionality.ValidatorService;
import eu.bratavex.api.functionality.ValidatorServiceException;
import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.enabling.Notification;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the validator behind ValidatorWebServiceImpl. A real validator harvests
 * repositories and is not rebuilt: this one keeps in memory the processes and validations it is
 * given and answers each call from them; it validates nothing itself. A null filter matches all.
 */
public class ValidatorServiceStub implements ValidatorService {

	private final List<RunningProcess> processes = new CopyOnWriteArrayList<RunningProcess>();
	private final Set<String> running = ConcurrentHashMap.newKeySet();
	private final List<RepositoryResults> validations = new CopyOnWriteArrayList<RepositoryResults>();
	private final int numberOfThreads;
	private volatile boolean started = false;
	private List<ValidationRule> contentRules = null;
	private List<OAIDriverValidationRule> driverRules = null;

	public ValidatorServiceStub(int numberOfThreads) {
		this.numberOfThreads = numberOfThreads;
	}

	private static boolean matches(String filter, String value) {
		return filter == null || filter.equals(value);
	}

	private <T> List<T> validations(Predicate<RepositoryResults> filter, Function<RepositoryResults, T> value) {
		return validations.stream().filter(filter).map(value).distinct().collect(Collectors.toList());
	}

	private List<RunningProcess> processes(String userId, boolean onlyRunning) {
		return processes.stream().filter(p -> matches(userId, p.getUserId()) && (!onlyRunning || running.contains(p.getId())))
				.collect(Collectors.toList());
	}

	private static RepositoryResultsDescription describe(RepositoryResults results) {
		RepositoryResultsDescription description = new RepositoryResultsDescription();
		description.setId(results.getId());
		return description;
	}

	@Override
	public List<String> getRepositorySets(String repositoryUrl) {
		return validations(r -> repositoryUrl.equals(r.getRepositoryUrl()), RepositoryResults::getSet);
	}

	@Override
	public List<String> getRepositoryNames(String type, String userId) {
		return validations(r -> matches(userId, r.getUserId()), RepositoryResults::getRepositoryUrl);
	}

	@Override
	public List<ValidationRule> getContentValidationRules() {
		return contentRules;
	}

	@Override
	public List<OAIDriverValidationRule> getDRIVEROAIRules() {
		return driverRules;
	}

	@Override
	public List<String> getValidatedSetsForRepository(String repositoryURL, String userId) {
		return validations(r -> repositoryURL.equals(r.getRepositoryUrl()) && matches(userId, r.getUserId()), RepositoryResults::getSet);
	}

	@Override
	public List<RepositoryResults> searchValidationsByExample(String repositoryURL, String set, Date beforeDate, Date afterDate, String userId, String type) {
		return validations(r -> matches(repositoryURL, r.getRepositoryUrl()) && matches(set, r.getSet()) && matches(userId, r.getUserId()), r -> r);
	}

	@Override
	public ContentResults getContentValidationById(String id) {
		return validations(r -> r.getContentResults() != null && id.equals(r.getContentResults().getId()), RepositoryResults::getContentResults)
				.stream().findFirst().orElse(null);
	}

	@Override
	public OAIResults getOAIValidationById(String id) {
		return validations(r -> r.getOaiResults() != null && id.equals(r.getOaiResults().getId()), RepositoryResults::getOaiResults)
				.stream().findFirst().orElse(null);
	}

	@Override
	public OAIDRIVERResults getDRIVEROAIValidationById(String id) {
		return validations(r -> r.getDriverOaiResults() != null && id.equals(r.getDriverOaiResults().getId()), RepositoryResults::getDriverOaiResults)
				.stream().findFirst().orElse(null);
	}

	@Override
	public void storeValidation(RepositoryResults repositoryResults) {
		validations.add(repositoryResults);
	}

	@Override
	public List<RunningProcess> getRunningProcesses(String userId) {
		return processes(userId, true);
	}

	@Override
	public List<RunningProcess> getUserProcesses(String userId) {
		return processes(userId, false);
	}

	@Override
	public synchronized String addProcess(RunningProcess process) {
		process.setId("process-" + (processes.size() + 1));
		processes.add(process);
		running.add(process.getId());
		return process.getId();
	}

	@Override
	public void stopProcess(String processId) throws ValidatorServiceException {
		if (!running.remove(processId)) {
			throw new ValidatorServiceException("No running process " + processId);
		}
	}

	@Override
	public List<String> listActiveServices(String userId) {
		return processes(userId, true).stream().map(RunningProcess::getId).collect(Collectors.toList());
	}

	@Override
	public List<ValidatorResults> getRunningResultsFor(String userId) {
		return processes(userId, true).stream().map(p -> getRunningValidationResult(p.getId())).collect(Collectors.toList());
	}

	@Override
	public ValidatorResults getRunningValidationResult(String processID) {
		if (!running.contains(processID)) {
			return null;
		}
		ValidatorResults results = new ValidatorResults();
		results.setId(processID);
		results.setRepositoryResults(validations(r -> processID.equals(r.getProcessId()), r -> r));
		return results;
	}

	@Override
	public ContentResults getRunningContentResult(String processID, int indexOfRepositoryResult) {
		return getRunningValidationResult(processID).getRepositoryResults().get(indexOfRepositoryResult).getContentResults();
	}

	@Override
	public OAIResults getRunningOAIResult(String processID, int indexOfRepositoryResult) {
		return getRunningValidationResult(processID).getRepositoryResults().get(indexOfRepositoryResult).getOaiResults();
	}

	@Override
	public OAIDRIVERResults getRunningDRIVEROAIResult(String processID, int indexOfRepositoryResult) {
		return getRunningValidationResult(processID).getRepositoryResults().get(indexOfRepositoryResult).getDriverOaiResults();
	}

	@Override
	public List<RepositoryResultsDescription> searchRepositoryResults(String repositoryURL, String set, Date beforeDate, Date afterDate, String userId, String type) {
		return searchValidationsByExample(repositoryURL, set, beforeDate, afterDate, userId, type).stream()
				.map(ValidatorServiceStub::describe).collect(Collectors.toList());
	}

	@Override
	public List<RepositoryResultsDescription> searchRepositoryResultsByProcId(String procId) {
		return validations(r -> procId.equals(r.getProcessId()), ValidatorServiceStub::describe);
	}

	@Override
	public int getNumberOfThreads() {
		return numberOfThreads;
	}

	@Override
	public boolean isStarted() {
		return started;
	}

	@Override
	public void start() {
		started = true;
	}

	@Override
	public ValidatorServiceStatus getStatus() {
		ValidatorServiceStatus status = new ValidatorServiceStatus();
		status.setStarted(started);
		status.setRunningProcesses(running.size());
		return status;
	}

	public void setContentRules(List<ValidationRule> contentRules) {
		this.contentRules = contentRules;
	}

	public void setDriverRules(List<OAIDriverValidationRule> driverRules) {
		this.driverRules = driverRules;
	}

	@Override
	public void setWebService(Object webService) {
	}

	@Override
	public ServiceIdentity identify() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notify(Notification notification) throws DriverServiceException {
		throw new UnsupportedOperationException();
	}
}
