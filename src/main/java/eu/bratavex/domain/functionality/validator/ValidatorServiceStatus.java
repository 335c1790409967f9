/*
 * Status that ValidatorService.getStatus returns: whether the service has started and how many
 * processes are running.
 */
package eu.bratavex.domain.functionality.validator;

public class ValidatorServiceStatus {

	private boolean started;
	private int runningProcesses;

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public int getRunningProcesses() {
		return runningProcesses;
	}

	public void setRunningProcesses(int runningProcesses) {
		this.runningProcesses = runningProcesses;
	}
}
