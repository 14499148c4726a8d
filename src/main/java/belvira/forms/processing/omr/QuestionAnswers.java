/*
 * Holds one question's name, its answer string and a map from answer strings to integers, with
 * plain getters and setters, and is serializable.
 */
package belvira.forms.processing.omr;

import java.io.Serializable;
import java.util.Map;

public class QuestionAnswers implements Serializable {

	public String _name;
	public String _answer;
	public Map<String, Integer> _dict;

	public QuestionAnswers() {

	}

	public String getAnswer() {
		return _answer;
	}

	public Map<String, Integer> getAnswersCount() {
		return _dict;
	}

	public String getName() {
		return _name;
	}

	public void setAnswer(String value) {
		_answer = value;
	}

	public void setAnswersCount(Map<String, Integer> value) {
		_dict = value;
	}

	public void setName(String value) {
		_name = value;
	}

}
