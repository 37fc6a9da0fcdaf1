package fr.nornetor.core.navigation;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegmentQuadTree;
import fr.nornetor.core.engine.GeoSegmentable;
import fr.nornetor.core.engine.comparators.GeoSegmentableDistanceToGeoPointComparator;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.navigation.exceptions.NavigationNotReadyException;
import fr.nornetor.core.navigation.exceptions.NavigationOffTrackException;
import fr.nornetor.core.navigation.utils.NavigationProgressUtils;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NavigationEngine {

    public List<Itinerary> mainItineraries;
    public List<Itinerary> optionalItineraries;
    public List<Itinerary> variantItineraries;
    public boolean isOptionalItinerary;
    public Date startDate;


    protected Itinerary currentItinerary;
    public ItinerarySection currentSection;
    /**
     * Lower bound for segment selection. It is set by updateLocation and reset to 0 on every
     * section or itinerary change.
     */
    protected double currentSectionCompletion = 0;

    /**
     * Holds one list per section, in the order of itinerary.sections.
     */
    protected List<List<ItinerarySegment>> segmentsBySection;
    protected GeoSegmentQuadTree quadTree;

    protected long distanceSinceNavigationStarted = 0;

    /**
     * Sum of positive speeds. Together with the count below, it gives the average.
     */
    protected double averageSpeedSinceNavigationStarted_totalSpeed = 0;

    protected long averageSpeedSinceNavigationStarted_nbSpeed = 0;

    /**
     * Dernières NavigationProgress générées (5 au plus).
     */
    protected LinkedList<NavigationProgress> navigationProgressHistory = new LinkedList<>();


    protected void prepareNavigation(Itinerary itinerary, ItinerarySection firstSectionOfItinerary) {

        // Update current section before building quadTree
        this.currentSection = firstSectionOfItinerary;
        currentSectionCompletion = 0;

        //  Build List<ItinerarySegment> from list of ItinerarySection
        segmentsBySection = new ArrayList<>();

        // Position i in segmentsBySection must match section index i, because lookups use
        // section.index and sectionIndex as list positions.
        for (ItinerarySection aSection : itinerary.sections) { //Boucle avec la liste de toutes les sections de l'itinéraire
            List<ItinerarySegment> segmentsDeLaSection = new ArrayList<>();
            segmentsDeLaSection.addAll(ItinerarySegment.fromSection(aSection));
            segmentsBySection.add(segmentsDeLaSection);
        }

        // Initialize QuadTree with itinerary bounds...
        quadTree = new GeoSegmentQuadTree(itinerary.bounds);

        // ...and populate it
        for (List<ItinerarySegment> segmentForSection : segmentsBySection) {
            for (ItinerarySegment segment : segmentForSection) {
                quadTree.add(segment);
            }
        }

    }


    /**
     * A partir d'un GeoPoint donne ses coordonnees relatives au segment de la section d'itineraire le plus proche.
     * <p>
     * Cette methode permet de calculer la progression de l'utilisateur le long de sa route. Elle choisit le segment de la section courante
     * le plus proche et fixe le geopoint sur ce segment.
     *
     * @param location un GeoPoint issu du GPS.
     * @throws NavigationOffTrackException si aucun segment proche de la section courante n'est trouve
     */
    public NavigationProgress getNavigationProgressFromGeoPoint(GeoPoint location) throws NavigationOffTrackException, NavigationNotReadyException, IllegalArgumentException {

        
        // A null quadTree marks navigation as not started. It is built in prepareNavigation and
        // cleared in stopNavigation.
        if (quadTree == null) throw new NavigationNotReadyException("Navigation must be started");

        if (location == null) throw new IllegalArgumentException("Invalid geoPoint");

        // 1- Search for nearest segments to location in quadTree
        List<GeoSegmentable> nearestSegments = searchNearestSegments(location, quadTree);

        // 2- Throw NavigationOffTrackException if none is found
        if (nearestSegments == null || nearestSegments.isEmpty()) {
            // Automatically throw it to parent
            throw new NavigationOffTrackException();
        }

        // 3- Throw NavigationOffTrackException if given geoPoint is more than 25 meters far from current section...
        ItinerarySegment nearestSegment = (ItinerarySegment) selectNearestSegment(location, nearestSegments, currentSection, currentSectionCompletion);

        // Candidates were found, but none was on the current section, at or after its completion,
        // and under 25 away.
        if (nearestSegment == null) {
            // Automatically throw it to parent
            throw new NavigationOffTrackException();
        }

        NavigationProgress navigationProgress = generateNavigationProgress(location, currentItinerary, segmentsBySection.get(nearestSegment.sectionIndex), nearestSegment);

        return navigationProgress;
    }


    /**
     * return : the navigationProgress the "instruction.section" just before arriving at this instruction
     */
    public NavigationProgress getNavigationProgressPreview(ItineraryInstruction instruction) throws NavigationOffTrackException, NavigationNotReadyException, IllegalArgumentException {

        if (quadTree == null) {
            throw new NavigationNotReadyException("Navigation must be started");
        }

        if (instruction == null) {
            throw new IllegalArgumentException("Invalid instruction");
        }


        GeoPoint location = instruction.section.geometry.get(instruction.indexInGeometry);

        List<ItinerarySegment> segt = segmentsBySection.get(instruction.section.index);
        // Takes the segment before the instruction's geometry index, so the preview sits just
        // before the instruction. Index 0 falls back to segment 0.
        ItinerarySegment nearestSegment = segt.get(instruction.indexInGeometry != 0 ? instruction.indexInGeometry - 1 : 0);

        NavigationProgress navigationProgress = generateNavigationProgress(location, this.currentItinerary, segt, nearestSegment);

        return navigationProgress;

    }


    public NavigationProgress getNavigationProgressPreviewAtStart() throws NavigationNotReadyException, IllegalArgumentException {

        if (quadTree == null) {
            throw new NavigationNotReadyException("Navigation must be started");
        }

        List<ItinerarySegment> segt = segmentsBySection.get(0);
        // Throws IndexOutOfBoundsException if the first section has no segments.
        ItinerarySegment nearestSegment = segt.get(0);

        GeoPoint start = nearestSegment.start;

        NavigationProgress navigationProgress = generateNavigationProgress(start, this.currentItinerary, segt, nearestSegment);

        return navigationProgress;
    }

    /**
     * return : the navigationProgress at the end of the last segment of the last section
     */
    public NavigationProgress getNavigationProgressPreviewAtEnd() throws NavigationNotReadyException, IllegalArgumentException {

        if (quadTree == null) {
            throw new NavigationNotReadyException("Navigation must be started");
        }

        List<ItinerarySegment> segt = segmentsBySection.get(segmentsBySection.size() - 1);
        // Throws IndexOutOfBoundsException if the last section has no segments.
        ItinerarySegment lastSegment = segt.get(segt.size() - 1);

        GeoPoint end = lastSegment.end;

        NavigationProgress navigationProgress = generateNavigationProgress(end, this.currentItinerary, segt, lastSegment);

        return navigationProgress;
    }


    /**
     * Recherche les segments a proximite de location.
     *
     * @param location le point GPS de depart
     * @param quadTree l'arbre contenant les segments de l'itineraire
     */
    protected static List<GeoSegmentable> searchNearestSegments(GeoPoint location, GeoSegmentQuadTree quadTree) {

        // This is only a coarse window for the tree search. The strict under-25 check happens in
        // selectNearestSegment.
        Bounds aroundLocation = Bounds.fromGeoPoint(location, 25);

        List<GeoSegmentable> nearestSegments = quadTree.search(aroundLocation);
        return nearestSegments;
    }


    /**
     * Choisi le segment le plus proche de location parmi segment
     * @param location le point GPS de depart
     * @param segments
     * @param currentSection
     */
    protected static GeoSegmentable selectNearestSegment(GeoPoint location, List<GeoSegmentable> segments, ItinerarySection currentSection, double currentSectionCompletion) {

        // 1- SegmentDistanceComparator to sort segments list by nearest distance to nearestGeoPoint
        Collections.sort(segments, new GeoSegmentableDistanceToGeoPointComparator(location));

        // 2- Refine segments search result
        // => keep only segments of the current section, located at or after the current completion
        // and less than 25 meters far from given geoPoint
        Iterator<GeoSegmentable> iterator = segments.iterator();

        List<GeoSegmentable> segmentsNearCompletion = new ArrayList<>();
        List<GeoSegmentable> segmentsNotNearCompletion = new ArrayList<>();

        // Explore segments list from nearest to farthest
        while (iterator.hasNext()) {

            GeoSegmentable segmentable = iterator.next();

            // 3- Finally take one segment which distance is strictly less than 25 meters from given geoPoint
            if (segmentable.getSegment().project(location).distanceTo(location) < 25) {

                // Keep only segments that belong to current section
                ItinerarySegment itinerarySegment = (ItinerarySegment) segmentable;

                // Segments of other sections are skipped even when nearer. Progress stays on
                // currentSection until continueNavigationUsingNextSection moves it.
                if (currentSection.index != itinerarySegment.sectionIndex) continue;

                // and that are not behind the current completion
                if (currentSectionCompletion <= itinerarySegment.sectionCompletion) {

                    // if its completion differs by less than 10 from the current one => SELECTED first
                    if (Math.abs(currentSectionCompletion - itinerarySegment.sectionCompletion) < 10) {
                        segmentsNearCompletion.add(segmentable);
                    } else {
                        // => Take next segment...
                        segmentsNotNearCompletion.add(segmentable);
                    }
                }
            }
        }

        // Both lists keep the distance order from the sort, so element 0 is the nearest candidate.
        // Null means no segment passed the section, completion and 25 m checks.
        return segmentsNearCompletion.size() > 0 ? segmentsNearCompletion.get(0) : (segmentsNotNearCompletion.size() > 0 ? segmentsNotNearCompletion.get(0) : null);
    }


    /**
     * A partir du segment actif et de localisations recues, calcule l'etat de la navigation.
     * <p>
     * L'etat de navigation contient le segement actif, la localisation recue mise a plat (snapped), les informations de la prochaine instruction et statistiques.
     * C'est l'objet NavigationProgress qui permettra la mise a jour de l'interface graphique.
     *
     * @param realLocation                       la localisation recue
     * @param itinerary                          l'itineraire courant
     * @param segmentsOfCurrentItinerarySection  les segments de la section du segment actif
     * @param nearestSegment                     le segment qui correspond a la localisation
     * @return le nouvel etat de navigation
     */
    protected NavigationProgress generateNavigationProgress(GeoPoint realLocation, Itinerary itinerary, List<ItinerarySegment> segmentsOfCurrentItinerarySection, ItinerarySegment nearestSegment) {

        NavigationProgress state = new NavigationProgress();

        // Any exception while filling the state is printed. The partly filled state is still
        // returned, so later fields keep their defaults.
        try {
            // Date de creation de cet etat
            state.created = new Date();

            state.currentItinerary = itinerary;

            // Details de la navigation
            state.currentSegment = nearestSegment;

            //State.currentSection prend ici la valeur de l'index de la section de l'itinerary contenue dans l'index du segment
            state.currentSection = state.currentItinerary.sections.get(state.currentSegment.sectionIndex);

            //location projetee sur le segment
            state.snappedLocation = state.currentSegment.getSegment().project(realLocation);
            state.realLocation = realLocation;

            // section and instructions
            List<ItineraryInstruction> currentSectionInstructions = state.currentSection.getInstructions();

            //State.nextSection prend ici la prochaine section de cet itinerary
            if ((state.currentSection.index + 1) < state.currentItinerary.sections.size()) {
                state.nextSection = state.currentItinerary.sections.get(state.currentSection.index + 1);
            } else {
                state.nextSection = null;
            }

            //State.nextItinerary prend ici l'itineraire principal suivant
            if (!Strings.isNullOrEmpty(state.currentItinerary.nextItineraryId)) {
                // The first main itinerary whose id matches wins. With no match, nextItinerary
                // stays null.
                for (Itinerary anItinerary : this.mainItineraries) {
                    if (anItinerary.id.equals(state.currentItinerary.nextItineraryId)) {
                        state.nextItinerary = anItinerary;
                        break;
                    }
                }
            }

            // At the last instruction of a section, the next one is the first instruction of the
            // next section, or else of the next itinerary, or else null.
            state.currentInstruction = currentSectionInstructions.get(state.currentSegment.instructionIndex);
            if (state.currentSegment.instructionIndex < currentSectionInstructions.size() - 1) {
                state.nextInstruction = currentSectionInstructions.get(state.currentSegment.instructionIndex + 1);
            } else {
                if (state.nextSection != null) {
                    state.nextInstruction = state.nextSection.getInstructions().get(0);
                } else if (state.nextItinerary != null) {
                    state.nextInstruction = state.nextItinerary.sections.get(0).getInstructions().get(0);
                }
            }

            if (state.currentSegment.instructionIndex > 0) {
                state.previousInstruction = currentSectionInstructions.get(state.currentSegment.instructionIndex - 1);
            }

            // The segment's distanceToNextInstruction is reduced by the whole segment length, and
            // the part still ahead of the snapped point is added back. For example, 300 - 50 + 20
            // gives 270 m when the snapped point is 20 m before the segment end.
            state.distanceToNextInstruction = state.currentSegment.distanceToNextInstruction - state.currentSegment.distance + state.snappedLocation.distanceTo(state.currentSegment.end);

            // Loin de la route : on ajoute la distance jusqu'au point projete
            if (state.snappedLocation.distanceTo(realLocation) > 25) {
                state.distanceToNextInstruction += state.snappedLocation.distanceTo(realLocation);
            }

            // distance jusqu'a la fin de la section
            state.distanceToNextSection = state.distanceToNextInstruction;

            // For each instruction from the current one up to the second-to-last, this adds the
            // distanceToNextInstruction of the segment at that instruction's indexInGeometry.
            // Instructions whose index lies past the segment list are skipped.
            for (int numInstruction = state.currentSegment.instructionIndex; numInstruction < currentSectionInstructions.size() - 1; numInstruction++) {

                ItineraryInstruction nextInstruction = currentSectionInstructions.get(numInstruction);
                if (nextInstruction.indexInGeometry < segmentsOfCurrentItinerarySection.size()) {

                    ItinerarySegment nextSegmentFromIndexOfInstruction = segmentsOfCurrentItinerarySection.get(nextInstruction.indexInGeometry);
                    state.distanceToNextSection += nextSegmentFromIndexOfInstruction.distanceToNextInstruction;

                }
            }

            // pour la distance totale on doit cumuler les sections restantes
            state.distanceToArrival = state.distanceToNextSection;

            // The current section's remaining distance is timed at that section's own speed. Later
            // sections in the loop below add their totals at their own speeds.
            state.timeToArrival = getDuration(state.distanceToNextSection, state.currentSection);

            // Only sections with a higher index than the current one add their totals.
            // distanceToNextItinerary is filled only when a next itinerary exists.
            for (ItinerarySection aSection : state.currentItinerary.sections) {
                if (aSection.index == state.currentSection.index) {
                    if (state.nextItinerary != null) {
                        // on inclut la section courante
                        state.distanceToNextItinerary = state.distanceToNextSection;
                    }
                } else {
                    if (aSection.index > state.currentSection.index) {
                        long distanceOfTheSection = aSection.getDistances().total;
                        state.distanceToArrival += distanceOfTheSection;

                        state.timeToArrival += getDuration(distanceOfTheSection, aSection);

                        if (state.nextItinerary != null) {
                            state.distanceToNextItinerary += distanceOfTheSection;
                        }
                    }
                }
            }

            // timeToArrival is in seconds; the Date needs milliseconds.
            state.estimatedDateOfArrival = new Date(state.created.getTime() + state.timeToArrival * 1000);

            state.nearOptionalItineraries = getNearestOptionalItineraries(state.snappedLocation);

            // Les itineraires dont le depart ou l'arrivee est proche de la position sont ajoutes a la liste.
            state.nearVariantItineraries = getNearestVariantItineraries(state.snappedLocation);

            // This compares currentInstruction.index with a list position, so instruction indexes
            // must match their positions.
            if (state.currentInstruction.index == currentSectionInstructions.size() - 1)
                state.isLastSectionInstruction = true;
            if (state.isLastSectionInstruction && state.currentSection.index == state.currentItinerary.sections.size() - 1)
                state.isLastItineraryInstruction = true;

            // Speed is computed from the history before this progress is appended by
            // updateLocation, so it reflects earlier fixes only.
            state.speed = NavigationProgressUtils.calculateSpeed(this.navigationProgressHistory);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }


    /**
     * On démarre l'itinéraire à la première section
     *
     * @param initialItinerary
     * @param isAfterRecalculating Indique si la navigation reprend apres un recalcul (les statistiques ne sont alors pas reinitialisees)
     */
    public void startNavigation(List<Itinerary> mainItineraries, List<Itinerary> optionalItineraries, List<Itinerary> variantItineraries, Itinerary initialItinerary, boolean isAfterRecalculating) {

        // Null lists become empty so later loops need no null checks.
        if (mainItineraries == null) {
            mainItineraries = new ArrayList<>();
        }

        if (optionalItineraries == null) {
            optionalItineraries = new ArrayList<>();
        }

        if (variantItineraries == null) {
            variantItineraries = new ArrayList<>();
        }

        this.mainItineraries = mainItineraries;
        this.optionalItineraries = optionalItineraries;
        this.variantItineraries = variantItineraries;
        // The itinerary is prepared before the optional statistics reset.
        this.startNavigationForItinerary(initialItinerary);

        // ne pas réinitialiser Les données si recalculated
        if (!isAfterRecalculating) {
            startDate = new Date();
            this.distanceSinceNavigationStarted = 0;
            this.averageSpeedSinceNavigationStarted_nbSpeed = 0;
            this.averageSpeedSinceNavigationStarted_totalSpeed = 0;
            this.navigationProgressHistory.clear();
        }
    }

    public void startNavigationForItinerary(Itinerary itinerary) {
        this.currentItinerary = itinerary;
        this.prepareNavigation(this.currentItinerary, this.currentItinerary.getFirstSection());
    }

    public void continueNavigationUsingRecalculatedItinerary(Itinerary recalculatedItinerary) {
        // définir les id...
        recalculatedItinerary.nextItineraryId = this.currentItinerary.nextItineraryId;
        recalculatedItinerary.previousItineraryId = this.currentItinerary.previousItineraryId;

        // itineraries
        List<Itinerary> newItineraries = new ArrayList<>();
        // Replaces by id and keeps the order. If the current id is absent, the recalculated
        // itinerary is not added to the list.
        for (Itinerary anItinerary : this.getMainItineraries()) {
            if (anItinerary.id.equals(this.currentItinerary.id)) {
                newItineraries.add(recalculatedItinerary);
            } else {
                newItineraries.add(anItinerary);
            }
        }

        this.mainItineraries = newItineraries;

        // current
        this.currentItinerary = recalculatedItinerary;
        this.prepareNavigation(this.currentItinerary, this.currentItinerary.getFirstSection());
    }

    /**
     * Passe à la section suivante si elle existe
     */
    public void continueNavigationUsingNextSection() {
        ItinerarySection nextSection = getNextSection();
        if (nextSection != null) {
            this.currentSection = nextSection;
            // Completion is per section, so it restarts at 0.
            this.currentSectionCompletion = 0;
        }
    }

    public void continueNavigationUsingNextItinerary() {
        Itinerary nextItinerary = getNextItinerary();
        if (nextItinerary != null) {
            // The next itinerary restarts at its first section with completion 0. Statistics are
            // kept.
            this.startNavigationForItinerary(nextItinerary);
        }
    }

    /**
     * Stoppe la navigation et remet les variables a zero
     */
    public void stopNavigation() {
        // Reinitialise les variables de navigation a zero
        this.mainItineraries = new ArrayList<>();
        this.optionalItineraries = new ArrayList<>();
        this.variantItineraries = new ArrayList<>();
        this.currentItinerary = null;
        this.currentSection = null;
        this.isOptionalItinerary = false;
        this.currentSectionCompletion = 0;
        this.segmentsBySection = null;
        this.quadTree = null;
    }

    public Itinerary getCurrentItinerary() {
        return currentItinerary;
    }

    public ItinerarySection getCurrentSection() {
        return currentSection;
    }


    public boolean hasNextItinerary() {
        return this.getNextItinerary() != null;
    }

    public Itinerary getNextItinerary() {
        // Requires started navigation, because currentItinerary is dereferenced.
        if (!Strings.isNullOrEmpty(this.currentItinerary.nextItineraryId)) {
            for (Itinerary anItinerary : this.mainItineraries) {
                if (anItinerary.id.equals(this.currentItinerary.nextItineraryId)) {
                    return anItinerary;
                }
            }
        }
        return null;
    }


    public boolean hasNextSection() {
        return this.getNextSection() != null;
    }

    /**
     * Renvoie la prochaine section de l'itineraire actuel, ou null s'il n'y en a pas.
     */
    public ItinerarySection getNextSection() {
        ItinerarySection nextSection = null;
        // Requires started navigation, because currentSection is dereferenced.
        if ((this.currentSection.index + 1) < this.currentItinerary.sections.size()) {
            // Section suivante dans l'itinéraire courant
            nextSection = this.currentItinerary.sections.get(this.currentSection.index + 1);
        }
        return nextSection;
    }

    public List<Itinerary> getOptionalItineraries() {
        return optionalItineraries;
    }

    public List<Itinerary> getVariantItineraries() {
        return variantItineraries;
    }

    /**
     * Renvoie les itineraires variantes dont le point de départ ou d'arrivée est proche de la localisation de l'utilisateur
     * L'itineraire doit être situé à une distance inferieure à 200 metres.
     *
     * @param location
     */
    public List<Itinerary> getNearestVariantItineraries(GeoPoint location) {
        return getNearestItinerariesFromLocationToStartOrEnd(this.variantItineraries, location, 200);
    }

    /**
     * Renvoie les itineraires optionnels dont le point de départ ou d'arrivée est proche de la localisation de l'utilisateur
     * L'itineraire doit être situé à une distance inferieure à 200 metres.
     *
     * @param location
     */
    public List<Itinerary> getNearestOptionalItineraries(GeoPoint location) {
        return getNearestItinerariesFromLocationToStartOrEnd(this.optionalItineraries, location, 200);
    }


    /**
     * Renvoie les itineraires dont le point de départ ou d'arrivée est proche de la localisation de l'utilisateur
     * L'itineraire doit être situé à une distance inferieure à l'argument maxDistance
     *
     * @param location
     */
    private List<Itinerary> getNearestItinerariesFromLocationToStartOrEnd(List<Itinerary> itineraries, GeoPoint location, int maxDistance) {
        List<Itinerary> nearestItineraries;

        // A null location gives an empty list.
        if (location == null) {
            nearestItineraries = new ArrayList<>();
        } else {
            nearestItineraries = new ArrayList<>();

            for (Itinerary itinerary : itineraries) {
                GeoPoint start = itinerary.getDeparture().toGeoPoint();
                GeoPoint end = itinerary.getArrival().toGeoPoint();

                // The end is checked only when the start does not match, so each itinerary is
                // added at most once. Distances must be strictly below maxDistance.
                if (start != null && start.distanceTo(location) < maxDistance) {
                    nearestItineraries.add(itinerary);
                } else {
                    if (end != null && end.distanceTo(location) < maxDistance) {
                        nearestItineraries.add(itinerary);
                    }
                }
            }
        }

        return nearestItineraries;
    }


    /**
     * Renvoie la progression actuelle de l'utilisateur sur sa section en cours
     * Cela correspond a la derniere progression evaluee par updateLocation().
     *
     * @return retourne null si aucune progression n'a ete evaluee
     */
    public NavigationProgress getCurrentProgress() {
        try {
            if (this.navigationProgressHistory != null && !this.navigationProgressHistory.isEmpty()) {
                return this.navigationProgressHistory.getLast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Itinerary> getMainItineraries() {
        return mainItineraries;
    }

    public NavigationProgress updateLocation(GeoPoint location) throws NavigationOffTrackException, NavigationNotReadyException {

        // An off-track or not-ready exception is thrown before the history, distance or completion
        // is touched.
        NavigationProgress currentProgress = this.getNavigationProgressFromGeoPoint(location);

        //Obtenir l'objet navigation Progress passé
        NavigationProgress oldProgress = null;
        if (!this.navigationProgressHistory.isEmpty()) {
            oldProgress = this.navigationProgressHistory.getLast();
        }

        this.navigationProgressHistory.addLast(currentProgress);

        //limite la progression à 5 pour le calcul de vitesse moyenne
        if (this.navigationProgressHistory.size() > 5) {
            this.navigationProgressHistory.removeFirst();
        }

        // mise à jour de la distance depuis si déjà démrrer (activate)
        if (currentProgress != null && oldProgress != null && oldProgress.realLocation != null) {
            // The distance uses raw, not snapped, locations. The sum is truncated to long on every
            // update, so the fraction of each step is lost: 3.7 m adds 3.
            this.distanceSinceNavigationStarted = (long) (this.distanceSinceNavigationStarted + oldProgress.realLocation.distanceTo(currentProgress.realLocation));
        }

        // mise à jour de la vitesse moyenne depuis si déjà démrrer (activate)
        if (currentProgress != null && currentProgress.speed > 0) {
            this.averageSpeedSinceNavigationStarted_totalSpeed += currentProgress.speed;
            this.averageSpeedSinceNavigationStarted_nbSpeed += 1;
        }

        if (currentProgress != null && currentProgress.currentSegment != null) {
            // This stores the completion used as the lower bound by the next selectNearestSegment
            // call.
            currentSectionCompletion = currentProgress.currentSegment.sectionCompletion;
        }

        return currentProgress;
    }

    /**
     * Estimate the travel duration for a distance
     *
     * @param distanceInMeters Remaining distance in meters
     * @param section          The current itinerary section
     * @return duration in seconds
     */
    private static long getDuration(double distanceInMeters, ItinerarySection section) {

        double speed;

        if (section.transportMode.equals("BIKE")) {
            if (section.bikeDetails.averageSpeed > 0) {
                speed = section.bikeDetails.averageSpeed;
            } else {
                speed = ItineraryBikeProfileUtils.getAverageSpeed(section.bikeDetails.bikeProfile);
            }
        } else if (section.transportMode.equals("PEDESTRIAN")) {
            if (section.pedestrianDetails.averageSpeed > 0) {
                speed = section.pedestrianDetails.averageSpeed;
            } else {
                speed = 5;
            }
        } else {
            speed = 20;
        }
        // The speed is in km/h, so 1000 * speed / 3600 converts it to m/s. At 5 km/h, 1000 m takes
        // ceil(1000 / 1.389), which is 720 s. Any partial second rounds up.
        return (long) Math.ceil(distanceInMeters / (1000 * speed / 3600));
    }

}
