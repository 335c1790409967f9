package eu.bratavex.data.information.similarity;

import javax.jws.WebService;

/**
 * The remote similarity service: the documents similar to one, best first.
 */
@WebService
public interface ISimilarityService {

	DNetSimilarityResult[] findSimilarDirectly(String id, boolean refresh) throws SimilarityServiceException;

	DNetSimilarityResult[] findSimilar(String id, boolean refresh) throws SimilarityServiceException;

	String identify();
}
