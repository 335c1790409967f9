package eu.bratavex.stubs;

import eu.bratavex.data.information.similarity.DNetSimilarityResult;
import eu.bratavex.data.information.similarity.ISimilarityService;
import eu.bratavex.data.information.similarity.SimilarityServiceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jws.WebService;

/**
 * Stand-in for the similarity service: scores the other documents it is given against one by the
 * share of words they have in common, best first.
 */
@WebService(endpointInterface = "eu.bratavex.data.information.similarity.ISimilarityService")
public class SimilarityServiceStub implements ISimilarityService {

	private final Map<String, String> documents;

	public SimilarityServiceStub(Map<String, String> documents) {
		this.documents = documents;
	}

	@Override
	public DNetSimilarityResult[] findSimilarDirectly(String id, boolean refresh) throws SimilarityServiceException {
		if (!documents.containsKey(id)) {
			throw new SimilarityServiceException("Unknown document " + id);
		}
		Set<String> words = words(documents.get(id));
		List<DNetSimilarityResult> results = new ArrayList<DNetSimilarityResult>();
		for (Map.Entry<String, String> document : documents.entrySet()) {
			Set<String> all = words(document.getValue());
			Set<String> shared = new HashSet<String>(all);
			all.addAll(words);
			shared.retainAll(words);
			if (!document.getKey().equals(id) && !shared.isEmpty()) {
				DNetSimilarityResult result = new DNetSimilarityResult();
				result.setId(document.getKey());
				result.setScore((double) shared.size() / all.size());
				results.add(result);
			}
		}
		results.sort(Comparator.comparingDouble(DNetSimilarityResult::getScore).reversed());
		return results.toArray(new DNetSimilarityResult[0]);
	}

	@Override
	public DNetSimilarityResult[] findSimilar(String id, boolean refresh) throws SimilarityServiceException {
		return findSimilarDirectly(id, refresh);
	}

	@Override
	public String identify() {
		return "SimilarityService-1.0.0";
	}

	private Set<String> words(String text) {
		return new HashSet<String>(Arrays.asList(text.toLowerCase().split("\\W+")));
	}
}
