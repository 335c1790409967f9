/*
 * Api form of a similarity hit: a document id and its score, as in DNetSimilarityResult.
 */
package eu.bratavex.domain.data;

public class SimilarDocument {

	private String id;
	private double score;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}
}
