/*
 * Builds flash-card notes in the background and adds them to the host's current deck through a
 * content provider. Each row takes matching entries from three string-array resources plus an
 * extra value computed for that row. The task first finds or creates a note model with four fields
 * and two card templates, then drops rows whose first field already exists in that model, then
 * bulk-inserts the rest. The host gets IN_PROGRESS before the work and the result afterwards. The
 * model id is stored in shared preferences under the package name so later runs reuse it, and a
 * null host context at any of the checked points leads to FAILED.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import com.rendavan.android.phrasebook.cc.md.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class CreateModelTask extends AsyncTask<Void, Object, ModelResult> {

    /**
     * Supplies the context, the current deck id and the status callback, and holds in mAnkiDroid
     * the AudioPlayer this task creates, which every later step reads back.
     */
    public final NoteModelHost host;

    public CreateModelTask(NoteModelHost host) {
        this.host = host;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Reported on the UI thread before doInBackground starts, so the host can show progress
        // first.
        host.onStatus(ModelResult.IN_PROGRESS);
    }

    @Override
    public final ModelResult doInBackground(Void... ignored) {
        // Holding this task's monitor stops createNoteModel from running twice at once through
        // this method. Any RuntimeException, including the IllegalArgumentException thrown for a
        // null field or an out-of-range array index, is reported as FAILED rather than ending the
        // worker thread.
        synchronized (this) {
            try {
                return createNoteModel();
            } catch (RuntimeException e) {
                return ModelResult.FAILED;
            }
        }
    }

    @Override
    public final void onPostExecute(ModelResult result) {
        super.onPostExecute(result);
        // Hands the background result to the host on the UI thread.
        host.onStatus(result);
    }

    public final ModelResult createNoteModel() {
        final String[] MODEL_FIELDS = FlashCardModel.FIELDS;

        Context context = host.context();
        if (context == null) {
            return ModelResult.FAILED;
        }
        // Both the host context and its application context must be present; if either is missing,
        // the run fails before any provider call.
        Context contextApp = context.getApplicationContext();
        if (contextApp == null) {
            return ModelResult.FAILED;
        }
        host.mAnkiDroid = new AudioPlayer(contextApp, (byte) 4);
        // Wait for the AnkiDroid provider, trying up to four times
        boolean available = false;
        // Four availability checks with a 2.5 s sleep after each of the first three and none after
        // the last, so the wait is at most 7.5 s. An interrupt during a sleep restores the
        // interrupt flag and ends the run as FAILED.
        for (int i = 1; i < 5; i++) {
            AudioPlayer player = host.mAnkiDroid;
            if (((AudioPlayer) player.target).availableProvider() != null) {
                available = true;
                break;
            }
            if (i < 4) {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    return ModelResult.FAILED;
                }
            }
        }
        if (!available) {
            return ModelResult.FAILED;
        }
        // Builds one map per row, keyed by the first four model field names. Row l takes element l
        // of the english, translit and targlang arrays, so translit and targlang must be at least
        // as long as english, or indexing throws and the run ends as FAILED.
        List<Map<String, String>> Fields_And_Tags = new ArrayList<>();
        int id = 0;
        for (int l = 0; l < contextApp.getResources().getStringArray(R.array.english).length; l++) {
            Map<String, String> map = new HashMap<>();
            map.put(MODEL_FIELDS[id], contextApp.getResources().getStringArray(R.array.english)[l]);
            map.put(MODEL_FIELDS[id + 1], contextApp.getResources().getStringArray(R.array.translit)[l]);
            map.put(MODEL_FIELDS[id + 2], contextApp.getResources().getStringArray(R.array.targlang)[l]);
            map.put(MODEL_FIELDS[id + 3], AudioPlayer.extraFieldValue(contextApp, l));
            Fields_And_Tags.add(map);
        }
        // The deck id is read up front. A null value does not stop model lookup or creation, but
        // the run then fails at the id check after the model step.
        Long did = host.currentDeckId();
        Long mid = null;
        context = host.context();
        if (context != null) {
            String packageName = context.getPackageName();

            //// MODEL EXISTS  (id stored for this package, or a model named after the package)
            AudioPlayer player = host.mAnkiDroid;

            // Among the returned models, a stored id for this package wins if it is present.
            // Otherwise a model whose name equals the package name is used, and if neither
            // matches, mid stays null and a new model is created below.
            Map<Long, String> model = ((AudioPlayer) player.target).modelsWithMinFields(4);
            if (model != null) {
                Long modelId = null;
                SharedPreferences prefs = ((Context) player.context).getSharedPreferences("com.ichi2.anki.api.models", Context.MODE_PRIVATE);
                // -1 means no id has been stored for this package.
                long prefModelId = prefs.getLong(packageName, -1);
                if (prefModelId != -1 && model.containsKey(prefModelId)) {
                    modelId = prefModelId;
                } else {
                    for (Map.Entry<Long, String> e : model.entrySet()) {
                        if (e.getValue().equals(packageName)) {
                            modelId = e.getKey();
                            break;
                        }
                    }
                }
                if (modelId != null) {
                    mid = modelId;
                }
            }

            /// addNewCustomModel
            if (mid == null) {
                player = host.mAnkiDroid;
                AudioPlayer api = (AudioPlayer) player.target;
                context = host.context();
                if (context != null) {
                    String appName = context.getResources().getString(R.string.app_name);
                    // The language is the app name up to StringUtils.splitIndex. It labels the two
                    // card templates as English>language and language>English.
                    String language = appName.substring(0, StringUtils.splitIndex(appName));
                    String[] MODEL_CARD_NAMES = {"English>".concat(language), language.concat(">English")};
                    String[] MODEL_CARD_QUESTION_FORMATS = FlashCardModel.QUESTION_FORMATS;
                    context = host.context();
                    if (context != null) {
                        // Appended to both answer templates as a small link to this package's
                        // store page with localized promotion text.
                        String promotion = "<div class=tiny>Imported from the <a href=\"https://play.google.com/store/apps/details?id="
                                + context.getPackageName() + "\">" + context.getResources()
                                .getString(R.string.flash_card_cross_promotion_text,
                                        context.getResources().getString(R.string.app_name))
                                + "</a> app</div>\n";
                        String[] answerFormats = {
                                "<div class=small>{{English}}</div><br><div class=big>{{TargetLanguage}}</div><br>\n{{Transliteration}}<br>\n<br><br>\n"
                                        + promotion,
                                "<div class=small>{{TargetLanguage}}</div><br>\n<div class=small>{{Transliteration}}</div><br>\n<br><br>\n<div class=big>{{English}}</div><br>\n<br><br>\n"
                                        + promotion
                        };
                        Long deckId = host.currentDeckId();
                        ContentResolver resolver = (ContentResolver) api.target;
                        ContentValues values = new ContentValues();
                        // Naming the model after the package lets the name match above find it on
                        // a later run even without the stored id. Field names are joined with the
                        // 0x1F unit separator.
                        values.put("name", packageName);
                        values.put("field_names", TextUtils.join("\u001f", MODEL_FIELDS));
                        values.put("num_cards", 2);
                        values.put("css",
                                ".card {\n font-size: 24px;\n text-align: center;\n color: black;\n background-color: white;\n word-wrap: break-word;\n}\n\n.big { font-size: 48px; }\n.small { font-size: 18px;}\n.tiny { font-size: 14px;}\n");
                        values.put("deck_id", deckId);
                        values.put("sort_field_index", (Integer) null);
                        // A null URI leaves mid null, so the run ends as FAILED at the id check.
                        Uri modelUri = resolver.insert(ModelTable.CONTENT_URI, values);
                        if (modelUri != null) {
                            Uri templatesUri = Uri.withAppendedPath(modelUri, "templates");
                            // Template indexes 0 and 1 match num_cards of 2. Each index pairs a
                            // card name with the question format and answer format at the same
                            // position, so QUESTION_FORMATS needs at least two entries.
                            for (int i = 0; i < 2; i++) {
                                Uri templateUri = Uri.withAppendedPath(templatesUri, Integer.toString(i));
                                ContentValues templateValues = new ContentValues();
                                templateValues.put("card_template_name", MODEL_CARD_NAMES[i]);
                                templateValues.put("question_format", MODEL_CARD_QUESTION_FORMATS[i]);
                                templateValues.put("answer_format", answerFormats[i]);
                                resolver.update(templateUri, templateValues, null, null);
                            }
                            // The model id is the last segment of the returned URI; for example, a
                            // URI ending in /123 gives 123. A non-numeric segment throws
                            // NumberFormatException, which ends the run as FAILED.
                            mid = Long.parseLong(modelUri.getLastPathSegment());
                            // Remember the new model for this package
                            ((Context) host.mAnkiDroid.context).getSharedPreferences("com.ichi2.anki.api.models", Context.MODE_PRIVATE)
                                    .edit().putLong(packageName, mid).apply();
                        }
                    }
                }
            }
        }

        if ((did == null) || (mid == null)) {
            return ModelResult.FAILED;
        }

        /// ADD NEW NOTES
        AudioPlayer player = host.mAnkiDroid;
        // The model's actual field count sets the width of each note. Only the first four slots
        // are filled, so a model with more than four fields leaves null slots and the check below
        // throws.
        String[] allFieldsFromCurrentJson = ((AudioPlayer) player.target).fieldNames(mid);
        if (allFieldsFromCurrentJson == null) {
            return ModelResult.FAILED;
        }

        List<String[]> fieldsList = new LinkedList<>();
        List<Set<String>> tagsList = new LinkedList<>();

        for (Map<String, String> item : Fields_And_Tags) {
            String[] fields = new String[allFieldsFromCurrentJson.length];
            for (int i = 0; i < fields.length; i++) {
                if (i < 4) {
                    fields[i] = item.get(MODEL_FIELDS[i]);
                }
            }
            context = host.context();
            if (context == null) {
                return ModelResult.FAILED;
            }
            // Tags: the leading part of the app name without spaces or brackets, and the rest of it
            Set<String> tags =
                    CategoryLoader.setOf(new String[]{
                            StringUtils.replace(StringUtils.replace(StringUtils.replace(context.getResources()
                                            .getString(R.string.app_name).substring(0, StringUtils.splitIndex(context.getResources()
                                            .getString(R.string.app_name))),
                                    " ", "_"), "(", ""), ")", ""),
                            context.getResources()
                                    .getString(R.string.app_name).substring(StringUtils.splitIndex(context.getResources()
                                    .getString(R.string.app_name)))
                    });
            // The tag set is rebuilt for each row but comes out the same every time; adding it
            // here keeps tagsList index-aligned with fieldsList.
            tagsList.add(tags);
            for (int i = 0; i < fields.length; i++) {
                if (fields[i] == null) {
                    throw new IllegalArgumentException("null element found in " + fields + ".");
                }
            }
            fieldsList.add(fields);
        }
        player = host.mAnkiDroid;
        // Duplicate detection compares only field 0, the English text of each row.
        ArrayList<String> fieldsForDupeCheck = new ArrayList<>(fieldsList.size());
        for (String[] fields : fieldsList) {
            fieldsForDupeCheck.add(fields[0]);
        }
        // The result is keyed by positions in fieldsList, and only its keys are used below.
        SparseArray<List<String>> duplicateDetection = ((AudioPlayer) player.target).compat().findDuplicates(mid, fieldsForDupeCheck);

        if (fieldsList.size() != tagsList.size()) {
            Logger.warn("List of tags must be the same length as the list of fields");
            return null;
        }
        if (duplicateDetection != null &&
                duplicateDetection.size() != 0 &&
                fieldsList.size() != 0 &&
                tagsList.size() != 0) {
            // The keys are taken to be ascending, so the last key is the largest. A key at or past
            // the list size stops the run with null.
            if (duplicateDetection.keyAt(duplicateDetection.size() - 1) >= fieldsList.size()) {
                Logger.warn("The array of duplicates goes outside the bounds of the original lists");
                return null;
            }
            // Walks both lists in step, advancing the iterators to each duplicate position and
            // removing that row from both lists. After a remove, the iterator sits before the next
            // element, so oldPos, which counts next() calls, still tracks positions in the
            // original list. For example, with keys 1 and 3 over five rows, the walk advances to
            // index 1 and removes it, then advances twice to original index 3 and removes it,
            // leaving rows 0, 2 and 4.
            ListIterator<String[]> fieldsIt = fieldsList.listIterator();
            ListIterator<Set<String>> tagsIt = tagsList.listIterator();
            int oldPos = -1;
            for (int i = 0; i < duplicateDetection.size(); i++) {
                int dupePos = duplicateDetection.keyAt(i);
                while (oldPos < dupePos) {
                    fieldsIt.next();
                    tagsIt.next();
                    oldPos++;
                }
                fieldsIt.remove();
                tagsIt.remove();
            }
        }
        player = host.mAnkiDroid;
        AudioPlayer ankiDroid = (AudioPlayer) player.target;
        // did was checked for null above, so this unboxing cannot throw.
        long deckId = did;
        ArrayList<ContentValues> valuesArr;
        if (fieldsList.size() != tagsList.size()) {
            Logger.error("fieldsList and tagsList different length");
            return null;
        } else {
            valuesArr = new ArrayList<>(fieldsList.size());
            for (int i = 0; i < fieldsList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("mid", mid);
                String[] fields = fieldsList.get(i);
                // Each note row carries the model id, its fields joined by 0x1F, and its tags.
                // Spaces inside a tag become underscores and tags are joined by single spaces, so
                // tags "A B" and "C" become "A_B C" in set order.
                values.put("flds", fields != null ? TextUtils.join("\u001f", fields) : null);
                if (tagsList.get(i) != null) {
                    Set<String> tags = tagsList.get(i);
                    String joinedTags;
                    if (tags != null && !tags.isEmpty()) {
                        List<String> cleanTags = new ArrayList<>(tags.size());
                        for (String tag : tags) {
                            cleanTags.add(tag.replace(" ", "_"));
                        }
                        joinedTags = TextUtils.join(" ", cleanTags);
                    } else {
                        joinedTags = "";
                    }
                    values.put("tags", joinedTags);
                }
                valuesArr.add(values);
            }
        }

        // If no rows remain after duplicates are removed, the provider is not called and the run
        // reports FAILED. An insert count of 0 also gives FAILED, and any nonzero count gives
        // COMPLETED.
        if ((valuesArr.isEmpty() ? 0
                : ankiDroid.compat().bulkInsertNotes(deckId, valuesArr.toArray(new ContentValues[0])
        )) != 0) {
            return ModelResult.COMPLETED;
        } else {
            return ModelResult.FAILED;
        }
    }
}
