package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view.RadioGridGroup;
import layouts.AudioItemBinding;

/**
 * Views of the AI text screen (AiTextGenActivity binds them by hand, in this order): the language
 * grid and its radio buttons, the generate button, the text field, the line-count tabs, the two
 * examples, the selected language and mood labels, the moods list with its "load more" controls,
 * the progress bar and the toolbar.
 */
public final class AiTextGenBinding {
    public final ConstraintLayout rootView;
    public final RadioGridGroup languageGroup;
    public final TextView resultPanel;
    public final EditText dialogText;
    public final AudioItemBinding linesGroup;
    public final AppCompatRadioButton lblEnglish;
    public final AppCompatRadioButton lblEspanol;
    public final TextView exampleOne;
    public final TextView exampleTwo;
    public final AppCompatRadioButton lblHindi;
    public final TextView textSelectedLanguage;
    public final TextView lblLines;
    public final ImageView loadMoreIcon;
    public final TextView textSelectedMood;
    public final AppCompatRadioButton moodsLoadMore;
    public final AppCompatRadioButton lblNigeria;
    public final AppCompatRadioButton lblUrdu;
    public final ProgressBar progressBar;
    public final RecyclerView moodsRecycler;
    public final Toolbar toolbar;
    public final View viewOne;
    public final View viewThree;
    public final View viewTwo;
    /** The generate button (btnGenerateAItext) and the topic field, under the names the generation callback reads. */
    public final TextView generateButton;
    public final EditText topicInput;
    /** The selected language, mood and line-count labels and the two examples, under the names the click listener reads. */
    public final TextView languageView;
    public final TextView moodView;
    public final TextView linesView;
    public final TextView firstResult;
    public final TextView secondResult;

    public AiTextGenBinding(ConstraintLayout rootView, RadioGridGroup languageGroup, TextView resultPanel, EditText dialogText, AudioItemBinding linesGroup, AppCompatRadioButton lblEnglish, AppCompatRadioButton lblEspanol, TextView exampleOne, TextView exampleTwo, AppCompatRadioButton lblHindi, TextView textSelectedLanguage, TextView lblLines, ImageView loadMoreIcon, TextView textSelectedMood, AppCompatRadioButton moodsLoadMore, AppCompatRadioButton lblNigeria, AppCompatRadioButton lblUrdu, ProgressBar progressBar, RecyclerView moodsRecycler, Toolbar toolbar, View viewOne, View viewThree, View viewTwo) {
        this.rootView = rootView;
        this.languageGroup = languageGroup;
        this.resultPanel = resultPanel;
        this.dialogText = dialogText;
        this.linesGroup = linesGroup;
        this.lblEnglish = lblEnglish;
        this.lblEspanol = lblEspanol;
        this.exampleOne = exampleOne;
        this.exampleTwo = exampleTwo;
        this.lblHindi = lblHindi;
        this.textSelectedLanguage = textSelectedLanguage;
        this.lblLines = lblLines;
        this.loadMoreIcon = loadMoreIcon;
        this.textSelectedMood = textSelectedMood;
        this.moodsLoadMore = moodsLoadMore;
        this.lblNigeria = lblNigeria;
        this.lblUrdu = lblUrdu;
        this.progressBar = progressBar;
        this.moodsRecycler = moodsRecycler;
        this.toolbar = toolbar;
        this.viewOne = viewOne;
        this.viewThree = viewThree;
        this.viewTwo = viewTwo;
        this.generateButton = resultPanel;
        this.topicInput = dialogText;
        this.languageView = textSelectedLanguage;
        this.moodView = textSelectedMood;
        this.linesView = lblLines;
        this.firstResult = exampleOne;
        this.secondResult = exampleTwo;
    }
}
