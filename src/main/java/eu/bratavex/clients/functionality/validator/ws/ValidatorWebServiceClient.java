/*
 * Turns the ValidatorWebService contract back into a ValidatorService, so callers use the
 * validator without touching the web service type. Each method passes its arguments unchanged to
 * the webService field inherited from BaseWebServiceClient and returns that result. Every method
 * that returns a list also swaps a null reply for a new empty ArrayList. Single-object results,
 * void calls and the int and boolean results pass through as received.
 */
package eu.bratavex.clients.functionality.validator.ws;

import eu.bratavex.api.functionality.ValidatorService;
import eu.bratavex.api.functionality.ValidatorServiceException;
import eu.bratavex.clients.ws.BaseWebServiceClient;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The type argument makes the inherited webService field a ValidatorWebService. The class keeps no
 * state of its own, so every method depends on that field being set before it is called.
 */
public class ValidatorWebServiceClient extends BaseWebServiceClient<ValidatorWebService> implements ValidatorService {

    @Override
    public String addProcess(RunningProcess process) {
        // The id string comes straight from the web service, and no null check is applied to
        // single values.
        return webService.addProcess(process);
    }

    @Override
    public ContentResults getContentValidationById(String id) {
        return webService.getContentValidationById(id);
    }

    @Override
    public List<ValidationRule> getContentValidationRules() {
        // A null reply is replaced with a fresh ArrayList, so callers can iterate the result
        // without a null check. Each empty result is a new, modifiable list that is not shared
        // between calls.
        List<ValidationRule> rules = webService.getContentValidationRules();
        if (rules == null)
            return new ArrayList<ValidationRule>();
        return rules;
    }

    @Override
    public List<OAIDriverValidationRule> getDRIVEROAIRules() {
        List<OAIDriverValidationRule> rules = webService.getDRIVEROAIRules();
        if (rules == null)
            return new ArrayList<OAIDriverValidationRule>();
        return rules;
    }

    @Override
    public OAIDRIVERResults getDRIVEROAIValidationById(String id) {
        return webService.getDRIVEROAIValidationById(id);
    }

    @Override
    public int getNumberOfThreads() {
        return webService.getNumberOfThreads();
    }

    @Override
    public OAIResults getOAIValidationById(String id) {
        return webService.getOAIValidationById(id);
    }

    @Override
    public List<String> getRepositoryNames(String type, String userId) {
        List<String> l =  webService.getRepositoryNames(type, userId);
        // This applies the same null-to-empty rule as a reassignment. To the caller, a null reply
        // and an empty reply look the same.
        if (l == null) l =  new ArrayList<String>();
        return l;
    }

    @Override
    public List<String> getRepositorySets(String repositoryUrl) {
        List<String> l =  webService.getRepositorySets(repositoryUrl);
        if (l == null) l =  new ArrayList<String>();
        return l;
    }

    @Override
    public ContentResults getRunningContentResult(String processID, int indexOfRepositoryResult) {
        // The process id and index are not checked here. Whatever the web service returns,
        // including null, or throws reaches the caller.
        return webService.getRunningContentResult(processID, indexOfRepositoryResult);
    }

    @Override
    public OAIDRIVERResults getRunningDRIVEROAIResult(String processID, int indexOfRepositoryResult) {
        return webService.getRunningDRIVEROAIResult(processID, indexOfRepositoryResult);
    }

    @Override
    public OAIResults getRunningOAIResult(String processID, int indexOfRepositoryResult) {
        return webService.getRunningOAIResult(processID, indexOfRepositoryResult);
    }

    @Override
    public List<RunningProcess> getRunningProcesses(String userId) {
        List<RunningProcess> l = webService.getRunningProcesses(userId);
        if (l == null) l =  new ArrayList<RunningProcess>();
        return l;
    }

    @Override
    public List<ValidatorResults> getRunningResultsFor(String userId) {
        List<ValidatorResults> l =  webService.getRunningResultsFor(userId);
        if (l == null) l =  new ArrayList<ValidatorResults>();
        return l;
    }

    @Override
    public ValidatorResults getRunningValidationResult(String processID) {
        // This may return null. Unlike the list methods, object results are not given a default.
        return webService.getRunningValidationResult(processID);
    }

    @Override
    public ValidatorServiceStatus getStatus() {
        return webService.getStatus();
    }

    @Override
    public List<RunningProcess> getUserProcesses(String userId) {
        List<RunningProcess> l = webService.getUserProcesses(userId);
        if (l == null) l =  new ArrayList<RunningProcess>();
        return l;
    }

    @Override
    public List<String> getValidatedSetsForRepository(String repositoryURL, String userId) {
        List<String> l =  webService.getValidatedSetsForRepository(repositoryURL, userId);
        if (l == null) l =  new ArrayList<String>();
        return l;
    }

    @Override
    public boolean isStarted() {
        // Neither this flag nor the status or thread count is cached here, so each call asks the
        // webService again.
        return webService.isStarted();
    }

    @Override
    public List<String> listActiveServices(String userId) {
        List<String> l =  webService.listActiveServices(userId);
        if (l == null) l =  new ArrayList<String>();
        return l;
    }

    @Override
    public List<RepositoryResultsDescription> searchRepositoryResults(String repositoryURL, String set, Date beforeDate, Date afterDate, String userId, String type) {
        // Both dates and the other filters are passed on as given, nulls included. Only the result
        // gets a default.
        List<RepositoryResultsDescription> l = webService.searchRepositoryResults(repositoryURL, set, beforeDate, afterDate, userId, type);
        if (l == null) l = new ArrayList<RepositoryResultsDescription>();
        return l;
    }

    @Override
    public List<RepositoryResultsDescription> searchRepositoryResultsByProcId(String procId) {
        List<RepositoryResultsDescription> l = webService.searchRepositoryResultsByProcId(procId);
        if (l == null) l = new ArrayList<RepositoryResultsDescription>();
        return l;
    }

    @Override
    public List<RepositoryResults> searchValidationsByExample(String repositoryURL, String set, Date beforeDate, Date afterDate, String userId, String type) {
        List<RepositoryResults> l =  webService.searchValidationsByExample(repositoryURL, set, beforeDate, afterDate, userId, type);
        if (l == null) l =  new ArrayList<RepositoryResults>();
        return l;
    }

    @Override
    public void start() {
        webService.start();
    }

    @Override
    public void stopProcess(String processId) throws ValidatorServiceException {
        // A ValidatorServiceException from the web service propagates unchanged to the caller.
        webService.stopProcess(processId);
    }

    @Override
    public void storeValidation(RepositoryResults repositoryResults) {
        // Nothing is returned, so a failure can only show up as an exception from the webService
        // call.
        webService.storeValidation(repositoryResults);
    }

}
