/*
 * Api service that adds nothing to DriverService; AASClient implements it.
 */
package eu.bratavex.api.enabling;

import eu.bratavex.api.DriverService;

public interface A2Service extends DriverService {
}
