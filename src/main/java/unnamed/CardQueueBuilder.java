/*
 * Builds the study queue for a deck of flash cards from their stored progress. The constructor
 * groups consecutive cards that share a phrase id. For a given time, computeQueue walks the groups
 * and fills three lists: every learning or relearning card, at most one due review card per group,
 * and at most one unseen card per group within the remaining daily allowance. getCardCounts
 * summarises that snapshot, and compareCards and getDueMillis supply the ordering by reading due
 * times from the ProgressStore entries map. Cards of one phrase must sit next to each other in the
 * input list, since only adjacent cards are grouped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class CardQueueBuilder {
    public int reviewsSinceNew;
    public String lastGroupKey;
    public final QuizConfig config;
    public final List cards;
    /**
     * Groups of cards in input order. Each inner list is non-empty and all its cards share one
     * phrase id.
     */
    public final ArrayList groups;
    /**
     * Daily cap on new cards. computeQueue subtracts the new cards already introduced today from
     * it.
     */
    public final int newCardLimit;
    public final ProgressStore store;

    public CardQueueBuilder(QuizConfig quizConfig, ArrayList cardList,
                            ProgressStore progressStore, int newCardsPerDay) {
        // Calling getClass() on each argument throws NullPointerException early if the argument is
        // null.
        quizConfig.getClass();
        cardList.getClass();
        progressStore.getClass();
        this.config = quizConfig;
        this.cards = cardList;
        this.store = progressStore;
        this.newCardLimit = newCardsPerDay;
        // consecutive cards of the same phrase are collected into one group
        ArrayList groupList = new ArrayList();
        int size = cardList.size();
        int card_idx = 0;
        Card card;
        while(card_idx < size) {
            Object item = cardList.get(card_idx);
            ++card_idx;
            card = (Card) item;
            // A new group starts when there is none yet or when the last group's first card has a
            // different phrase id. For example, phrases A, A, B, A give the groups [A, A], [B],
            // [A].
            if(groupList.isEmpty() || !((Card)ListUtil.first((List)ListUtil.last((List)groupList))).phrase.id.equals(card.phrase.id)) {
                Card[] initElements = new Card[]{card};
                FixedList initializer = new FixedList(initElements);
                // Copied into an ArrayList so that later cards of the same phrase can be appended.
                ArrayList newElement = new ArrayList(initializer);
                groupList.add(newElement);
            } else {
                List lastGroup = (List)ListUtil.last((List)groupList);
                lastGroup.add(card);
            }
        }
        this.groups = groupList;
    }

    public final DueCounts getCardCounts(long currentTime) {
        QueueSnapshot queue = this.computeQueue(currentTime);
        long learningCutoff = 1200000L + currentTime; // 20 minutes ahead
        int newCount = queue.newCards.size();
        ArrayList learning = queue.learning;
        int learningDue = 0;
        if(!(learning.isEmpty())) {
            int size = learning.size();
            int ai = 0;
            while(true) {
                if(ai >= size) {
                    break;
                }
                Object item = learning.get(ai);
                ++ai;
                Card card = (Card)item;
                long due = this.getDueMillis(card);
                // A learning card counts as due only if it falls due within 1,200,000 ms of now.
                // The new and review counts are simply the full list sizes.
                if(due <= learningCutoff) {
                    ++learningDue;
                    // The count can only turn negative after passing Integer.MAX_VALUE, so this
                    // check catches int wrap-around.
                    if(learningDue < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }

        ArrayList reviews = queue.reviews;
        int reviewCount = reviews.size();

        DueCounts dueCounts = new DueCounts(newCount, learningDue, reviewCount);
        return dueCounts;
    }

    /**
     * Looks up the card's progress by card id. A key absent from the map throws
     * NoSuchElementException, so every card passed in needs a progress entry.
     */
    public final long getDueMillis(Card c) {
        ProgressStore store = this.store;
        Map map0 = store.entries;
        String s = c.id();
        Object value = map0.get(s);
        if(value == null && !map0.containsKey(s)) {
            StringBuilder sb = new StringBuilder("Key ");
            sb.append(s);
            String msg = " is missing in the map.";
            sb.append(msg);
            String keyAbsentmsg = sb.toString();
            throw new NoSuchElementException(keyAbsentmsg);
        }
        CardProgress cp = (CardProgress)value;
        return cp.due;
    }

    public final QueueSnapshot computeQueue(long currentTime) {
        QuizConfig config = this.config;
        // Converting to day numbers with config.millisToDay lets times be compared by day rather
        // than by millisecond.
        long todayAnchor = config.millisToDay(currentTime);

        Set dailyGrouped;
        ProgressStore store = this.store;
        long lastGroupTime = store.newDay;

        Map cardsStateCache = store.entries;
        Set newToday = store.newToday;

        int sameDay;
        // The store's daily sets only apply when its newDay equals today. On any other day no
        // phrase is treated as taken and no new cards as already introduced.
        if(lastGroupTime == todayAnchor) {
            sameDay = 1;
        } else {
            sameDay = 0;
        }
        if(sameDay != 0) {
            Set dailySamplePool = store.seenToday;
            // Each newToday entry is cut to the text after its first ':' and merged with seenToday
            // into dailyGrouped, the phrase ids whose groups are skipped today. For example,
            // "x:p7" contributes p7, and an entry without ':' is kept whole.
            ArrayList l = new ArrayList(SizeHints.sizeOrDefault(newToday));
            for (String item : (Set<String>) newToday) {
                item.getClass();
                // keep only the part after the first ':'
                int index2 = item.indexOf(':', 0);
                String itemFinal = item;
                if(index2 != -1) {
                    ++index2;
                    itemFinal = item.substring(index2, item.length());
                }
                l.add(itemFinal);
            }
            int listSize = l.size();
            // The set is sized for both sources up front. LinkedHashSet keeps insertion order and
            // drops duplicates.
            int capacity = MapCapacity.capacityFor(dailySamplePool.size() + listSize);
            LinkedHashSet linkedSamplePool = new LinkedHashSet(capacity);
            dailyGrouped = linkedSamplePool;
            linkedSamplePool.addAll(dailySamplePool);
            CollectionFill.addAll(l, linkedSamplePool);
        } else {
            dailyGrouped = EmptyCollections.SET;
        }

        int newTodayCount;
        if(sameDay != 0) {
            newTodayCount = newToday.size();
        } else {
            newTodayCount = 0;
        }
        // Zero or negative once today's new cards meet the limit, in which case no new card is
        // added.
        int remainedCount = newCardLimit - newTodayCount;
        ArrayList learningCards = new ArrayList();
        ArrayList reviewCards = new ArrayList();
        ArrayList newCards = new ArrayList();
        Iterator groupIterator = this.groups.iterator();
        int groupIdx = 0;
        groups:
        while(groupIterator.hasNext()) {
            int nextGroupIdx = groupIdx + 1;
            List group = (List) groupIterator.next();
            // A group is skipped for review and new picks when its phrase was seen or introduced
            // today, or when any of its cards is learning.
            boolean groupTaken = dailyGrouped.contains(((Card) ListUtil.first(group)).phrase.id);
            Card dueGroup = null;
            for (Card card : (List<Card>) group) {
                // A card with no progress entry is unseen and is considered only below, as a
                // new-card candidate.
                CardProgress cardProgress = (CardProgress) cardsStateCache.get(card.id());
                if(cardProgress != null) {
                    CardState position = cardProgress.state;
                    // LEARNING and RELEARNING cards are always queued regardless of due time.
                    // Among the rest, only REVIEW cards due on or before today compete.
                    if(position != CardState.LEARNING && position != CardState.RELEARNING) {
                        // earliest due review card of the group
                        if(position == CardState.REVIEW && config.millisToDay(cardProgress.due) <= todayAnchor
                                && (dueGroup == null || this.compareCards(card, dueGroup, todayAnchor) < 0)) {
                            dueGroup = card;
                        }
                    } else {
                        learningCards.add(card);
                        groupTaken = true;
                    }
                }
            }
            // Each group contributes at most one card to the review or new list, and a due review
            // card takes precedence over a new card.
            if(!groupTaken) {
                if(dueGroup != null) {
                    reviewCards.add(dueGroup);
                } else if(remainedCount > 0) {
                    int groupSize = group.size();
                    // rotate the starting card by the group's position
                    for (int offset = 0; offset < groupSize; offset++) {
                        // Starting at groupIdx modulo the group size varies which card of a phrase
                        // is tried first. For example, group index 5 of size 2 tries card 1, then
                        // card 0, and takes the first one without a progress entry.
                        Card candidate = (Card) group.get((groupIdx + offset) % group.size());
                        if(!cardsStateCache.containsKey(candidate.id())) {
                            newCards.add(candidate);
                            remainedCount--;
                            // groupIdx is advanced here because the labeled continue skips the
                            // increment at the end of the loop, and the continue stops a group
                            // from adding a second new card.
                            groupIdx = nextGroupIdx;
                            continue groups;
                        }
                    }
                }
            }
            groupIdx = nextGroupIdx;
        }

        // Learning cards are ordered by LearningOrder, and reviews by a ReviewOrder for today
        // wrapped in ComparatorAdapter. Lists with fewer than two cards are left in build order.
        if(learningCards.size() > 1) {
            LearningOrder learningOrder = new LearningOrder(this);
            if(learningCards.size() > 1) {
                Collections.sort(learningCards, learningOrder);
            }
        }

        ReviewOrder reviewOrder = new ReviewOrder(this, todayAnchor);
        ComparatorAdapter comparatorAdapter = new ComparatorAdapter(reviewOrder, (byte) 1);
        if(reviewCards.size() > 1) {
            Collections.sort(reviewCards, comparatorAdapter);
        }
        return new QueueSnapshot(learningCards, reviewCards, newCards);
    }

    /**
     * Orders cards by due day first, then by DailyShuffle.rank for the given day, then by card id,
     * so equal days and equal ranks still resolve deterministically. Two cards due at different
     * hours of the same day tie at the first step. Both cards need progress entries, because
     * getDueMillis throws otherwise.
     */
    public final int compareCards(Card card1, Card card2, long today) {
        long end1Time = this.getDueMillis(card1);
        QuizConfig config0 = this.config;
        long isTimeA = config0.millisToDay(end1Time);
        long isTimeB = config0.millisToDay(this.getDueMillis(card2));
        int cardComp = 1;
        int isAhead;
        if(isTimeA < isTimeB) {
            isAhead = -1;
        } else if(isTimeA == isTimeB) {
            isAhead = 0;
        } else {
            isAhead = 1;
        }
        if(isAhead != 0) {
            return isAhead;
        }
        // same due day: fall back to the day's shuffled order, then the key
        long rank1 = DailyShuffle.rank(card1.id(), today);
        long rank2 = DailyShuffle.rank(card2.id(), today);
        if(rank1 < rank2) {
            cardComp = -1;
        } else if(rank1 == rank2) {
            cardComp = 0;
        }
        if(cardComp != 0) {
            return cardComp;
        }
        return card1.id().compareTo(card2.id());
    }
}
