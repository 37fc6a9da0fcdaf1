package fr.nornetor.views.events;

/**
 * This event is sent to pop fragments from the stack: the last one, the given number of them,
 * or all of them down to (and including) the given fragment class.
 */
public class PopFragmentEvent
{
   public int number = 1;
   /**
    * A class name from Class.getName(), in the same form as ShowFragmentEvent.fragmentName.
    */
   public String until;

   public PopFragmentEvent()
   {
   }

   public PopFragmentEvent(int number)
   {
      this.number = number;
   }

   public PopFragmentEvent(Class<?> until)
   {
      this.until = until.getName();
   }
}
