/*
 * Server-side JAX-WS endpoint that offers a ValidatorService through the ValidatorWebService
 * contract. Each operation forwards its arguments to the service field inherited from
 * BaseDriverWebService and returns that result unchanged. It adds no null handling, validation or
 * state of its own. Null lists returned here go out as they are, and ValidatorWebServiceClient
 * turns them into empty lists on its side.
 */
package eu.bratavex.clients.functionality.validator.ws;

import eu.bratavex.api.functionality.ValidatorService;
import eu.bratavex.api.functionality.ValidatorServiceException;
import eu.bratavex.clients.ws.BaseDriverWebService;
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

import javax.jws.WebService;

/**
 * serviceName sets the name under which the service is published. endpointInterface must hold the
 * exact fully qualified name of ValidatorWebService, because the operations are taken from that
 * interface and not from this class. Renaming or moving the interface without updating this string
 * breaks deployment.
 */
@WebService(
        serviceName = "ValidatorWebService",
        endpointInterface = "eu.bratavex.clients.functionality.validator.ws.ValidatorWebService")
public class ValidatorWebServiceImpl extends BaseDriverWebService<ValidatorService> implements ValidatorWebService {

    @Override
    public String addProcess(final RunningProcess process) {
        // The returned id is whatever the backing service assigns.
        return service.addProcess(process);
    }

    @Override
    public ContentResults getContentValidationById(final String id) {
        return service.getContentValidationById(id);
    }

    @Override
    public List<ValidationRule> getContentValidationRules() {
        // A null from the backing service is returned as null here, because the empty-list default
        // exists only in the client.
        return service.getContentValidationRules();
    }

    @Override
    public List<OAIDriverValidationRule> getDRIVEROAIRules() {
        return service.getDRIVEROAIRules();
    }

    @Override
    public OAIDRIVERResults getDRIVEROAIValidationById(final String id) {
        return service.getDRIVEROAIValidationById(id);
    }

    @Override
    public int getNumberOfThreads() {
        return service.getNumberOfThreads();
    }

    @Override
    public OAIResults getOAIValidationById(final String id) {
        return service.getOAIValidationById(id);
    }

    @Override
    public List<String> getRepositoryNames(final String type, final String userId) {
        return service.getRepositoryNames(type, userId);
    }

    @Override
    public List<String> getRepositorySets(final String repositoryUrl) {
        return service.getRepositorySets(repositoryUrl);
    }

    @Override
    public ContentResults getRunningContentResult(final String processID, final int indexOfRepositoryResult) {
        // The index is passed on unchecked, so range handling rests with the backing service.
        return service.getRunningContentResult(processID, indexOfRepositoryResult);
    }

    @Override
    public OAIDRIVERResults getRunningDRIVEROAIResult(final String processID, final int indexOfRepositoryResult) {
        return service.getRunningDRIVEROAIResult(processID, indexOfRepositoryResult);
    }

    @Override
    public OAIResults getRunningOAIResult(final String processID, final int indexOfRepositoryResult) {
        return service.getRunningOAIResult(processID, indexOfRepositoryResult);
    }

    @Override
    public List<RunningProcess> getRunningProcesses(final String userId) {
        return service.getRunningProcesses(userId);
    }

    @Override
    public List<ValidatorResults> getRunningResultsFor(final String userId) {
        return service.getRunningResultsFor(userId);
    }

    @Override
    public ValidatorResults getRunningValidationResult(final String processID) {
        return service.getRunningValidationResult(processID);
    }

    @Override
    public ValidatorServiceStatus getStatus() {
        // Status, the started flag, the thread count and start() all act directly on the backing
        // service, and none of them is cached here.
        return service.getStatus();
    }

    @Override
    public List<RunningProcess> getUserProcesses(final String userId) {
        return service.getUserProcesses(userId);
    }

    @Override
    public List<String> getValidatedSetsForRepository(final String repositoryURL, final String userId) {
        return service.getValidatedSetsForRepository(repositoryURL, userId);
    }

    @Override
    public boolean isStarted() {
        return service.isStarted();
    }

    @Override
    public List<String> listActiveServices(final String userId) {
        return service.listActiveServices(userId);
    }

    @Override
    public List<RepositoryResultsDescription> searchRepositoryResults(
            final String repositoryURL,
            final String set,
            final Date beforeDate,
            final Date afterDate,
            final String userId,
            final String type) {
        // Arguments keep the interface's order. Several are Strings, so a swapped pair would still
        // compile.
        return service.searchRepositoryResults(repositoryURL, set, beforeDate, afterDate, userId, type);
    }

    @Override
    public List<RepositoryResultsDescription> searchRepositoryResultsByProcId(final String procId) {
        return service.searchRepositoryResultsByProcId(procId);
    }

    @Override
    public List<RepositoryResults> searchValidationsByExample(final String repositoryURL, final String set, final Date beforeDate, final Date afterDate, final String userId, final String type) {
        return service.searchValidationsByExample(repositoryURL, set, beforeDate, afterDate, userId, type);
    }

    @Override
    public void start() {
        service.start();
    }

    @Override
    public void stopProcess(final String processId) throws ValidatorServiceException {
        // The checked exception from the backing service is rethrown unchanged to the web service
        // layer.
        service.stopProcess(processId);
    }

    @Override
    public void storeValidation(final RepositoryResults repositoryResults) {
        // Nothing is returned, so storing succeeds or fails entirely inside the backing service.
        service.storeValidation(repositoryResults);
    }

}
