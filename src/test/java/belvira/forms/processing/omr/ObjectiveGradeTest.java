package belvira.forms.processing.omr;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import belvira.LeadRect;
import belvira.forms.processing.omr.fields.FieldStatus;
import belvira.forms.processing.omr.fields.OmrBubble;
import belvira.forms.processing.omr.fields.OmrCollection;
import belvira.forms.processing.omr.fields.OmrField;
import belvira.forms.processing.omr.fields.OmrFieldResult;

/**
 * OMR answers graded against an answer key, from the marks found in the bubbles.
 */
public class ObjectiveGradeTest {
    private static final String[] OPTIONS = { "A", "B", "C", "D" };

    /**
     * A field of one question per mark; each question has the bubbles A to D and the given one
     * filled ("" for none). Correct answers earn 2, wrong ones and blanks cost 1.
     */
    private static OmrField field(String... marks) {
        List<OmrCollection> questions = new ArrayList<OmrCollection>();
        for (int q = 0; q < marks.length; q++) {
            List<OmrBubble> bubbles = new ArrayList<OmrBubble>();
            for (String option : OPTIONS) {
                OmrBubble bubble = new OmrBubble();
                bubble.setValue(option);
                bubble.setChecked(option.equals(marks[q]));
                bubble.setConfidence(90);
                bubbles.add(bubble);
            }
            OmrCollection question = new OmrCollection();
            question.setName("Q" + (q + 1));
            question.setFields(bubbles);
            question.setCorrectGrade(2);
            question.setIncorrectGrade(1);
            question.setNoResponseGrade(1);
            question.setIsProcessed(true);
            questions.add(question);
        }
        OmrField field = new OmrField();
        field.setName("Answers");
        field.setBounds(new LeadRect(0, 0, 200, 100));
        field.setFields(questions);
        return field;
    }

    @Test
    public void marksAreGradedAgainstTheAnswerKey() {
        OmrField key = field("A", "C", "B", "D");
        OmrFieldResult keyResult = new OmrFieldResult();
        keyResult.setStatus(FieldStatus.SUCCESS);
        keyResult.setResults(Arrays.asList("A", "C", "B", "D"));
        key.setResult(keyResult);
        ObjectiveGrade grade = new ObjectiveGrade(key, 1, 2, 1, 1);
        assertEquals(8.0, grade.getRegionFullScore(), 0);

        // Two right (+4), one wrong (-1), one blank (-1).
        assertEquals(2.0, grade.gradeField(field("A", "C", "D", ""), 1), 0);
        assertEquals(8.0, grade.gradeField(field("A", "C", "B", "D"), 1), 0);
        // Two bubbles filled in one question is a wrong answer.
        OmrField twoMarks = field("A", "C", "B", "D");
        twoMarks.getFields().get(0).getFields().get(1).setChecked(true);
        assertEquals(5.0, grade.gradeField(twoMarks, 1), 0);
    }
}
