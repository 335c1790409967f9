/*
 * Gives the documents similar to the one with the given id, each with a score.
 */
package eu.bratavex.api.data;

import eu.bratavex.api.DriverService;
import eu.bratavex.domain.data.SimilarDocument;

import java.util.List;

public interface SimilarityService extends DriverService {

	List<SimilarDocument> getSimilarDocuments(String id);
}
