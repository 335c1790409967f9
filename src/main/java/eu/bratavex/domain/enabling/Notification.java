/*
 * Empty payload of DriverService.notify; AASClient and BaseWebServiceClient reject notify with
 * UnsupportedOperationException.
 */
package eu.bratavex.domain.enabling;

public class Notification {
}
